/*
 * Wraps a Context so that asking it for the application context returns the wrapped base context.
 */
package app.config4;

import android.content.Context;
import android.content.ContextWrapper;

public final class AppContextWrapper extends ContextWrapper {
    public AppContextWrapper(Context context) {
        super(context);
    }

    @Override
    public Context getApplicationContext() {
        return this.getBaseContext();
    }
}
