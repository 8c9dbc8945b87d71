/*
 * Declines every scheme, so dispatch always moves on to the next handler.
 */
package app.scheme;

import android.content.Context;

public class IgnoredSchemeHandler extends SchemeHandler{

    @Override
    public boolean handleScheme(Context context, String scheme) {
        return false;
    }
}
