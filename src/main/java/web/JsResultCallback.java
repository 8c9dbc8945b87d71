package web;

import android.os.Handler;
import android.os.Message;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/** Hands a page's TEAWebviewInfo() result to the scanner's handler: obj the web view, "web_info" the JSON. */
public class JsResultCallback implements ValueCallback<String> {
    public final Handler handler;
    public final WebView webView;

    public JsResultCallback(Handler handler, WebView webView) {
        this.handler = handler;
        this.webView = webView;
    }

    @Override
    public void onReceiveValue(String value) {
        Message msg = handler.obtainMessage(0, webView);
        msg.getData().putString("web_info", value);
        handler.sendMessage(msg);
    }
}
