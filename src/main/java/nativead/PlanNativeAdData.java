package nativead;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.Collections;
import java.util.List;

import ad.internal.NativeAdInfo;

/**
 * 直客原生广告的数据：绑定的视图曝光、点击交给监听
 */
public class PlanNativeAdData extends NativeAd<NativeAdInfo> {

    public PlanNativeAdData(NativeAdInfo info, IAdListener listener) {
        super(info, listener);
    }

    @Override
    public void doRegister(ViewGroup container, View nativeAdView) {
        mNativeAdObj.bindClickView(nativeAdView, new NativeAdInfo.AdClickListener() {
            @Override
            public void onAdExposed() {
                notifyAdShow();
            }

            @Override
            public void onAdClicked() {
                notifyAdClick();
            }
        });
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public String getBtnText() {
        return mNativeAdObj.getButtonText();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDescription();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        return Collections.singletonList(mNativeAdObj.getImageUrl());
    }

    @Override
    public String getSource() {
        return "commonad";
    }

    @Override
    public String getSourceType() {
        return "commonad";
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.isDownloadable();
    }

    @Override
    public void unRegisterView() {
    }
}
