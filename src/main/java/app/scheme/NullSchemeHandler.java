/*
 * Declines every scheme, so dispatch always passes it to the next handler.
 */
package app.scheme;

import android.content.Context;

public class NullSchemeHandler extends SchemeHandler{

    @Override
    public boolean handleScheme(Context context, String scheme) {
        return false;
    }
}
