/*
 * Drives the web activity's load state from WebView callbacks. onPageStarted clears the error,
 * success and finished flags. shouldOverrideUrlLoading sends URLs to WebNavigator; any URL it does
 * not take is loaded here with a Referer header, and the timing and report flags are reset. Error
 * callbacks set loadError, and both the finish and error paths report to
 * CommonWebViewActivity.onPageLoaded. When an inject script URL is set, each finished page gets a
 * script tag for it plus the SDK request header as a global.
 */
package webview;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class CommonWebViewClient extends WebViewClient {

    public final CommonWebViewActivity activity;

    public CommonWebViewClient(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if(!TextUtils.isEmpty(activity.injectJsUrl)) {
            // 注入请求头并加载外部脚本
            StringBuilder jsBuilder = new StringBuilder();
            // The request header JSON becomes a JS object literal; double quotes are swapped for
            // single quotes, which JavaScript still reads as string delimiters.
            jsBuilder.append("javascript:").append("window.phead=").append(SceneAdSdk.getRequestHeader().toString().replace("\"", "\'")).append(";");
            // The script element gets a fixed id and is appended to head, so it loads after the
            // page itself.
            jsBuilder.append("var newscript = document.createElement(\"script\");")
                    .append("newscript.src=\"")
                    .append(activity.injectJsUrl)
                    .append("\";")
                    .append("newscript.id=\"xmiles\";")
                    .append("document.getElementsByTagName('head')[0].appendChild(newscript);");
            SensorsDataAutoTrackHelper.loadUrl(view, jsBuilder.toString());
        }
        // Passes true here, while the error callbacks pass false for the same page.
        CommonWebViewActivity.onPageLoaded(activity, view, true);
        LogUtils.logi(activity.logTag, "onPageFinished " + url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.loadError = false;
        activity.loadSuccess = false;
        activity.loadFinished = false;
        LogUtils.logi(activity.logTag, "onPageStarted " + url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.logi(activity.logTag, "shouldOverrideUrlLoading : " + url);
        // With the web task view on, the first override only records that a page has loaded; any
        // later override sets hasNavigated, which then stays true.
        if (activity.webTaskEnabled && activity.webTaskView != null) {
            if (activity.pageLoadedOnce && !activity.webTaskView.hasNavigated) {
                activity.webTaskView.hasNavigated = true;
            }
            activity.pageLoadedOnce = true;
        }
        // URLs WebNavigator handles (it returns true) never reach the WebView.
        if (WebNavigator.handleUrl(activity, url)) {
            return true;
        }

        activity.loadSuccess = false;
        activity.loadError = false;
        Map<String, String> header = new HashMap<String, String>();
        // The Referer is the page being left, read before the new load starts.
        header.put("Referer", view.getUrl());
        SensorsDataAutoTrackHelper.loadUrl(view, url, header);
        activity.loadTimeReported = false;
        activity.loadEventReported = false;
        activity.loadFinished = false;
        // Start time for the load_time statistic sent when progress reaches 100.
        activity.loadStartTime = System.currentTimeMillis();
        return true;// 覆盖默认的 WebView 跳转逻辑
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        LogUtils.logi(activity.logTag, "onReceivedError=");
        // Only main-frame failures mark the page as failed; a broken sub-resource still calls
        // onPageLoaded with false but leaves loadError unchanged.
        if (request.isForMainFrame()) {
            activity.loadError = true;
        }

        CommonWebViewActivity.onPageLoaded(activity, view, false);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        LogUtils.logi(activity.logTag, "onReceivedError=");
        // On API 23 and up the request-based overload decides loadError from the frame, so this
        // one sets it only on older releases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            activity.loadError = true;
        }

        CommonWebViewActivity.onPageLoaded(activity, view, false);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel(); // 证书无效时不继续加载
    }

}
