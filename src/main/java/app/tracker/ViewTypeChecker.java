package app.tracker;

import android.view.View;
import android.webkit.WebView;

/** The views visual tracking can name: clickable ones and web views. */
public final class ViewTypeChecker {
    public static boolean isSupported(View view) {
        return view.isClickable() || view instanceof WebView;
    }
}
