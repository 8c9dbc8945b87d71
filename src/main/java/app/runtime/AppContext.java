package app.runtime;

import android.app.Application;
import android.content.Context;

import javax.security.auth.x500.X500Principal;

/**
 * Process-wide static holders; each field stays null until something assigns it.
 */
public class AppContext {
    public static Context context = null;
    public static Application application = null;
    public static String label = null;

    static {
        // The principal is built and discarded; only its construction runs.
        new X500Principal("CN=Android Debug,O=Android,C=US");
    }
}
