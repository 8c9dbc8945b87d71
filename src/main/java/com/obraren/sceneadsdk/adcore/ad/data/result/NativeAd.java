package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.List;

/**
 * A loaded native ad of one network (T): its texts and images, and the view registration that
 * reports its show and clicks to the listener.
 */
public abstract class NativeAd<T> {
    public T mNativeAdObj;
    public IAdListener mListener;
    public List<String> mImageUrlList;

    public NativeAd(T nativeAdObj, IAdListener listener) {
        mNativeAdObj = nativeAdObj;
        mListener = listener;
    }

    /**
     * Binds the ad to the view the caller built for it inside the container.
     */
    public void registerView(ViewGroup container, View nativeAdView) {
        doRegister(container, nativeAdView);
    }

    public void notifyAdShow() {
        if (mListener != null) {
            mListener.onAdShowed();
        }
    }

    public void notifyAdClick() {
        if (mListener != null) {
            mListener.onAdClicked();
        }
    }

    public abstract void doRegister(ViewGroup container, View nativeAdView);

    public abstract int getAdTag();

    public abstract View getAdvancedView();

    public abstract String getBtnText();

    public abstract String getDescription();

    public abstract String getIconUrl();

    public abstract List<String> getImageUrlList();

    public abstract String getSource();

    public abstract String getSourceType();

    public abstract String getTitle();

    public abstract boolean isIsApp();

    public abstract void unRegisterView();
}
