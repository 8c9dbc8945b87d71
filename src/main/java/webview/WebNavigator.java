package webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.json.JSONObject;

/** Web page helpers: loading a URL or script, calling a page's JS function, links a page can't open itself (also named NavigationUtils). */
public class WebNavigator {

    public static void loadUrl(WebView webView, String url) {
        if (webView != null) webView.loadUrl(url);
    }

    /** Opens a non-web link (tel:, market:, an app's scheme) outside the page; false leaves http(s) to the page. */
    public static boolean handleUrl(Context context, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) return false;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /** "javascript:f()" with args gives "javascript:f("a",1)": each arg quoted as JSON. */
    public static String buildJsCall(String call, Object... args) {
        StringBuilder sb = new StringBuilder(call.substring(0, call.lastIndexOf('(') + 1));
        for (int i = 0; i < args.length; i++) {
            sb.append(i > 0 ? "," : "").append(args[i] instanceof String ? JSONObject.quote((String) args[i]) : String.valueOf(args[i]));
        }
        return sb.append(')').toString();
    }

    public static void evaluateJs(WebView webView, String js) {
        webView.evaluateJavascript(js, null);
    }
}
