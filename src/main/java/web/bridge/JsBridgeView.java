package web.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/** Base of a page's JS bridge: registers itself as the page's "jsBridge" object and holds the page weakly. */
public class JsBridgeView {
    public final Context context;
    public final WeakReference<WebView> webViewReference;
    public final JsBridgeListener bridgeListener;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public JsBridgeView(Context context, WebView webView, JsBridgeListener bridgeListener) {
        this.context = context;
        this.webViewReference = new WeakReference<>(webView);
        this.bridgeListener = bridgeListener;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "jsBridge");
    }

    public void destroy() {
        WebView webView = webViewReference.get();
        if (webView != null) webView.removeJavascriptInterface("jsBridge");
        webViewReference.clear();
    }
}
