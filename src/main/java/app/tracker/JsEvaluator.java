/*
 * Runnable that calls the page function TEAWebviewInfo in the given WebView and hands the result
 * to a JsResultCallback built from the owning scanner's handler and that WebView.
 */
package app.tracker;

import android.webkit.WebView;

import web.JsResultCallback;

public class JsEvaluator
  implements Runnable
{
  public final WebViewScanner owner;
  public final WebView webView;
  
  public JsEvaluator(WebViewScanner paramWebViewScanner, WebView paramWebView)
  {
    owner = paramWebViewScanner;
    webView = paramWebView;
  }
  
  @Override
  public void run()
  {
    // Android requires evaluateJavascript to be called on the thread that owns the WebView, so
    // run() must execute there.
    webView.evaluateJavascript("javascript:TEAWebviewInfo();", new JsResultCallback(owner.handler, webView));
  }
}
