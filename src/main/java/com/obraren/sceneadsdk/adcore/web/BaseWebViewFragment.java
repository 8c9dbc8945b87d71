package com.obraren.sceneadsdk.adcore.web;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import webview.FragmentRefreshListener;
import webview.FragmentWebChromeClient;
import webview.FragmentWebViewClient;
import webview.ShowContentRunnable;

/** The common web page as a fragment: the page of its "htmlUrl" argument, pull to refresh, no-data view on error or timeout. */
public class BaseWebViewFragment extends Fragment {
    public final String logTag = getClass().getSimpleName();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable timeoutRunnable = new ShowContentRunnable(this);
    public WebView webView;
    public SmartRefreshLayout refreshLayout;
    public View noDataView;
    public View loadingView;
    public boolean loadError;
    public boolean loadTimeout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.scenesdk_activity_common_webview, container, false);
        ViewUtils.hide(root.findViewById(R.id.common_webview_title_bar));
        webView = root.findViewById(R.id.common_webview);
        refreshLayout = root.findViewById(R.id.common_webview_refresh);
        noDataView = root.findViewById(R.id.common_webview_no_data);
        loadingView = root.findViewById(R.id.common_webview_loading);
        noDataView.setOnClickListener(v -> reload());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new FragmentWebViewClient(this));
        webView.setWebChromeClient(new FragmentWebChromeClient(this));
        refreshLayout.setOnRefreshListener(new FragmentRefreshListener(this));
        refreshLayout.setEnableLoadMore(false);
        reload();
        return root;
    }

    public void reload() {
        loadError = false;
        ViewUtils.hide(noDataView);
        ViewUtils.show(loadingView);
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, CommonWebViewActivity.LOAD_TIMEOUT);
        webView.loadUrl(requireArguments().getString("htmlUrl"));
    }

    public void hideLoadingPage() {
        ViewUtils.hide(loadingView);
    }

    public void onLoadFailed() {
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        webView.destroy();
        super.onDestroyView();
    }
}
