package com.obraren.sceneadsdk.adcore.web;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.web.actionbarbutton.data.ActionBarButtonList;

import ad.internal.DownloadTracker;

/** The common web screen's JS interface, "sceneAdSDK" to the page. Calls from the page come on the bridge thread and run on the main thread. */
public class SceneSdkBaseWebInterface {
    public final CommonWebViewActivity activity;
    public boolean isDestory;

    public SceneSdkBaseWebInterface(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void close() {
        activity.handler.post(activity::finish);
    }

    /** Downloads an APK through the system download, which opens the installer when done. */
    @JavascriptInterface
    public void downloadFile(String fileName, String url) {
        DownloadTracker.getInstance(activity).download(url, fileName, null, false);
    }

    /** The page's action-bar buttons as JSON {"type": "more" or "", "buttons": [{"title","icon","javascript","redpoint"}]}. */
    @JavascriptInterface
    public void setActionBarButtons(String json) {
        ActionBarButtonList list = JSON.parseObject(json, ActionBarButtonList.class);
        activity.handler.post(() -> activity.actionBarPresenter.show(list));
    }

    public void destroy() {
        isDestory = true;
    }

    /** Listens to a feed ad the page shows; its base tells whether the page is gone. */
    public class FeedAdListener {
        public final SceneSdkBaseWebInterface base = SceneSdkBaseWebInterface.this;
    }
}
