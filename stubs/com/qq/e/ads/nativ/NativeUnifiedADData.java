// Stand-in for GDT's (com.qq.e) NativeUnifiedADData: one native ad's material; binding reports exposure, clicks on the clickable views report clicked.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public class NativeUnifiedADData {
    private final String posId;
    private NativeADEventListener listener;

    public NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public String getTitle() {
        return "GDT " + posId;
    }

    public String getDesc() {
        return "GDT native ad";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return null;
    }

    public boolean isAppAd() {
        return false;
    }

    public String getECPMLevel() {
        return "100";
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> listener.onADClicked());
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onADExposed());
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void destroy() {
    }
}
