package com.obraren.sceneadsdk.adcore.ad.view;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import app.ads.view.WebViewTouchListener;

/** A WebView that tells clickListener of taps, but not of scrolls. */
public class ObservableWebView extends WebView {
    public View.OnClickListener clickListener;

    public ObservableWebView(Context context) {
        super(context);
        setOnTouchListener(new WebViewTouchListener(this));
    }
}
