package ad.internal;

import android.content.Context;
import android.webkit.WebView;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import app.download.DownloadTask;
import web.bridge.JsBridgeListener;
import web.bridge.JsBridgeView;
import webview.WebNavigator;
import wendu.dsbridge.DWebView;

/**
 * 封装js-java交互代码，解耦
 *
 */
public class ZhikeJsBridgeView extends JsBridgeView implements WebMessageTarget {

    public AppOfferDownloader appOfferDownloader;

    public ZhikeJsBridgeView(Context context, WebView webView, JsBridgeListener bridgeListener) {
        super(context, webView, bridgeListener);
        this.appOfferDownloader = new AppOfferDownloader(context, this);
    }

    /**
     * Only the first argument is read, as a String, for the log; all arguments go to the page's
     * onNotifyWebMessage. Nothing is sent once the web view is gone.
     */
    public void notifyWebMessage(Object... objects) {
        String message = "xxx";
        if (objects.length != 0) {
            message = (String) objects[0];
        }
        LogUtils.logd("www", message);
        DWebView webView = (DWebView) webViewReference.get();
        if (webView == null) {
            return;
        }
        String jsMethod = WebNavigator.buildJsCall("javascript:onNotifyWebMessage()", objects);
        WebNavigator.evaluateJs(webView, jsMethod);
    }

    /**
     * Downloader resources are released before the base bridge is destroyed.
     */
    @Override
    public void destroy() {
        release();
        super.destroy();
    }

    /**
     * Tasks are paused before their map is dropped; the receiver is unregistered only while its
     * context is still reachable. Every reference is nulled, so a second call does nothing.
     */
    private void release() {
        if (appOfferDownloader != null) {

            if (appOfferDownloader.fileCache != null) {
                if (appOfferDownloader.fileCache.downloadTasks != null) {
                    for (DownloadTask task : appOfferDownloader.fileCache.downloadTasks.values()) {
                        if (task != null) {
                            task.pause();
                        }
                    }
                    appOfferDownloader.fileCache.downloadTasks.clear();
                    appOfferDownloader.fileCache.downloadTasks = null;
                }
                if (appOfferDownloader.fileCache.orderedKeys != null) {
                    appOfferDownloader.fileCache.orderedKeys.clear();
                    appOfferDownloader.fileCache.orderedKeys = null;
                }
                appOfferDownloader.fileCache = null;
            }

            if (appOfferDownloader.receiver != null) {
                if (appOfferDownloader.contextRef != null) {
                    Context context = appOfferDownloader.contextRef.get();
                    if (context != null) {
                        context.unregisterReceiver(appOfferDownloader.receiver);
                    }
                    appOfferDownloader.contextRef.clear();
                    appOfferDownloader.contextRef = null;
                }
                appOfferDownloader.receiver = null;
            }

            if (appOfferDownloader.downloadItems != null) {
                appOfferDownloader.downloadItems.clear();
                appOfferDownloader.downloadItems = null;
            }

            if (appOfferDownloader.jsBridge != null) {
                appOfferDownloader.jsBridge = null;
            }

            appOfferDownloader = null;
        }
    }

}
