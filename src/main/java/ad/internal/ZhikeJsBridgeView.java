/*
 * JavaScript bridge for a web page that offers apps to download. The page sends its offer list and
 * download requests through @JavascriptInterface methods, and Java pushes messages back by calling
 * onNotifyWebMessage in the DWebView. The constructor creates an AppOfferDownloader tied to this
 * bridge and registers a package added/removed receiver on the given context. destroy must be
 * called to pause downloads, unregister that receiver and drop every reference before the parent
 * bridge is torn down.
 */
package ad.internal;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import downloader.DownloadTask;
import web.bridge.JsBridgeListener;
import web.bridge.JsBridgeView;
import webview.WebNavigator;
import wendu.dsbridge.DWebView;

/**
 * 封装js-java交互代码，解耦
 *
 */
public class ZhikeJsBridgeView extends JsBridgeView implements JsBridge {

    public AppOfferDownloader appOfferDownloader;

    public ZhikeJsBridgeView(Context context, WebView webView, JsBridgeListener bridgeListener) {
        super(context, webView, bridgeListener);
        this.appOfferDownloader = new AppOfferDownloader(context, this);
        // Package install and removal broadcasts are watched so the downloader's receiver can
        // react to the offered apps changing.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, and without this scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        appOfferDownloader.receiver = new PackageChangeReceiver(appOfferDownloader);
        context.registerReceiver(appOfferDownloader.receiver, filter);
    }

    /** The page lists its app offers as JSON [{"title": package name, "path": task id, "md5": source}]. */
    @JavascriptInterface
    public void setDownloadList(String json) {
        // Each call replaces the whole list and does not merge it with the old one.
        appOfferDownloader.downloadItems = JSON.parseArray(json, PluginDownloadInfo.class);
    }

    /** The page asks for an app; it downloads once the host may write storage, and the page hears its progress. */
    @JavascriptInterface
    public void downloadApp(String url, String packageName) {
        bridgeListener.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new DownloadPermissionCallback(this, url, packageName));
    }

    public void notifyWebMessage(Object... objects) {
        String message = "xxx";
        // With no arguments only the log line shows a placeholder, and the JavaScript call is
        // still made with no arguments.
        if (objects.length != 0) {
            message = (String) objects[0];
        }
        LogUtils.logd("www", message);
        // The reference yields null once the view is gone, and then nothing is sent to the page.
        DWebView webView = (DWebView) webViewReference.get();
        if (webView == null) {
            return;
        }
        String jsMethod = WebNavigator.buildJsCall("javascript:onNotifyWebMessage()", objects);
        WebNavigator.evaluateJs(webView, jsMethod);
    }

    @Override
    public void destroy() {
        // release runs first, while the downloader still holds its context reference, which is
        // needed to unregister the receiver.
        release();
        super.destroy();
    }

    private void release() {
        if (appOfferDownloader != null) {

            if (appOfferDownloader.fileCache != null) {
                if (appOfferDownloader.fileCache.downloadTasks != null) {
                    // Each task is paused before the map is cleared, so no download keeps running
                    // without a way to reach it.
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
                // If the context has already been collected, the unregister call is skipped and
                // only the references are dropped.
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
