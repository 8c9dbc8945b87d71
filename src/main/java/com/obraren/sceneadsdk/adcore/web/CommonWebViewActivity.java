package com.obraren.sceneadsdk.adcore.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import ad.internal.ActionBarButtonPresenter;
import webview.BackClickListener;
import webview.CloseClickListener;
import webview.CommonRefreshListener;
import webview.CommonWebViewClient;
import webview.DownloadConfirmListener;
import webview.ProgressWebChromeClient;
import webview.ReloadClickListener;
import webview.WebNavigator;
import webview.WebTaskClickListener;
import wendu.dsbridge.DWebView;

/**
 * The SDK's common web screen, opened by the "webview" launch with its extras: the server's page with
 * title bar, progress bar, pull to refresh, no-data view, bottom toolbar, action-bar buttons, APK
 * download confirmation and the page's "sceneAdSDK" JS interface.
 */
public class CommonWebViewActivity extends Activity {
    public static final long LOAD_TIMEOUT = 30000L;

    public final String logTag = getClass().getSimpleName();
    public boolean debug;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public DWebView webView;
    public SmartRefreshLayout refreshLayout;
    public ProgressBar progressBar;
    public View noDataView;
    public View loadingView;
    public View toolbar;
    public Toolbar titleBar;
    public TextView titleTextView;
    public WebTaskView webTaskView;
    public SceneSdkBaseWebInterface webInterface;
    public ActionBarButtonPresenter actionBarPresenter;
    public String url;
    public String customTitle;
    public String injectJsUrl;
    public boolean withHead;
    public boolean withTitle;
    public boolean withToolbar;
    public boolean fullScreen;
    public boolean takeOverBackPressed;
    public boolean webTaskEnabled;
    public boolean loadError;
    public boolean loadSuccess;
    public boolean loadFinished;
    public boolean loadTimeout;
    public boolean loadTimeReported;
    public boolean loadEventReported;
    public boolean pageLoadedOnce;
    public long loadStartTime;
    public final Runnable hideProgressRunnable = () -> ViewUtils.hide(progressBar);
    /** A page that has not finished in LOAD_TIMEOUT shows the no-data view. */
    public final Runnable timeoutRunnable = () -> {
        loadTimeout = true;
        loadError = true;
        hideLoadingPage();
        ViewUtils.show(noDataView);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenesdk_activity_common_webview);
        Intent intent = getIntent();
        url = intent.getStringExtra("htmlUrl");
        customTitle = intent.getStringExtra("title");
        injectJsUrl = intent.getStringExtra("injectJS");
        withHead = intent.getBooleanExtra("withHead", true);
        withTitle = intent.getBooleanExtra("showTitle", true);
        withToolbar = intent.getBooleanExtra("showToolbar", false);
        fullScreen = intent.getBooleanExtra("isFullScreen", false);
        takeOverBackPressed = intent.getBooleanExtra("takeOverBackPressed", false);
        webTaskEnabled = intent.getBooleanExtra("webTask", false);
        debug = SceneAdSdk.isDebug();

        webView = findViewById(R.id.common_webview);
        refreshLayout = findViewById(R.id.common_webview_refresh);
        progressBar = findViewById(R.id.common_webview_progress);
        noDataView = findViewById(R.id.common_webview_no_data);
        loadingView = findViewById(R.id.common_webview_loading);
        toolbar = findViewById(R.id.common_webview_toolbar);
        titleBar = findViewById(R.id.common_webview_title_bar);
        titleTextView = findViewById(R.id.common_webview_title);
        titleTextView.setText(customTitle);
        if (!withTitle) hideTitleBar();
        if (webTaskEnabled) {
            webTaskView = new WebTaskView(findViewById(R.id.common_webview_task));
            ViewUtils.show(webTaskView.view);
            webTaskView.view.setOnClickListener(new WebTaskClickListener(this));
        }
        noDataView.setOnClickListener(new ReloadClickListener(this));
        findViewById(R.id.common_webview_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.common_webview_reload).setOnClickListener(new ReloadClickListener(this));
        findViewById(R.id.common_webview_close).setOnClickListener(new CloseClickListener(this));
        actionBarPresenter = new ActionBarButtonPresenter(this);
        actionBarPresenter.container = (LinearLayout) findViewById(R.id.common_webview_action_bar);
        actionBarPresenter.webView = webView;

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webInterface = new SceneSdkBaseWebInterface(this);
        webView.addJavascriptInterface(webInterface, "sceneAdSDK");
        webView.setWebViewClient(new CommonWebViewClient(this));
        webView.setWebChromeClient(new ProgressWebChromeClient(this, null));
        webView.setDownloadListener(new DownloadConfirmListener(this));
        refreshLayout.setOnRefreshListener(new CommonRefreshListener(this));
        refreshLayout.setEnableLoadMore(false);
        loadPage();
    }

    /** Loads url, with the SDK's request header unless the launch said withHead false. */
    public void loadPage() {
        loadError = false;
        loadFinished = false;
        loadTimeReported = false;
        loadEventReported = false;
        loadStartTime = System.currentTimeMillis();
        ViewUtils.show(loadingView);
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, LOAD_TIMEOUT);
        Map<String, String> headers = new HashMap<>();
        if (withHead) headers.put("phead", String.valueOf(SceneAdSdk.getRequestHeader()));
        webView.loadUrl(url, headers);
    }

    public void reload() {
        ViewUtils.hide(noDataView);
        loadPage();
    }

    /** The close button shows once the page has somewhere to go back to. */
    public void updateNavigation() {
        findViewById(R.id.common_webview_close).setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
    }

    public void hideLoadingPage() {
        ViewUtils.hide(loadingView);
    }

    public void showTitleBar() {
        ViewUtils.show(titleBar);
    }

    public void hideTitleBar() {
        ViewUtils.hide(titleBar);
    }

    public void hideToolbar() {
        ViewUtils.hide(toolbar);
    }

    /** A page that takes over the back key hears onBackPressed(); otherwise back goes back in the page, then closes. */
    @Override
    public void onBackPressed() {
        if (takeOverBackPressed) {
            WebNavigator.loadUrl(webView, "javascript:onBackPressed()");
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
            updateNavigation();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (webInterface != null) webInterface.destroy();
        if (webView != null) webView.destroy();
        super.onDestroy();
    }

    /** Reports once per navigation whether the page loaded. */
    public static void onPageLoaded(CommonWebViewActivity activity, WebView view, boolean success) {
        if (activity.loadEventReported) return;
        activity.loadEventReported = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("url_path", view.getUrl());
        params.put("load_success", success && !activity.loadError);
        StatisticsManager.getIns(activity.getApplicationContext()).doStatistics("webview_load_url", params);
    }

    /** The browse task's button: done once the user has followed a link in the page. */
    public static class WebTaskView {
        public final View view;
        public boolean hasNavigated;

        public WebTaskView(View view) {
            this.view = view;
        }

        /** Done: the button goes after the delay; not yet: the user is told to browse first. */
        public void onTaskClick(long delay) {
            if (hasNavigated) {
                view.postDelayed(() -> ViewUtils.hide(view), delay);
            } else {
                Toast.makeText(view.getContext(), R.string.scenesdk_web_task_todo, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
