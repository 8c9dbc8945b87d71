package ad.csjmediation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdListener;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.Collections;

/**
 * 穿山甲聚合 原生（自渲染）插屏广告
 */
public class NativeLoader extends CsjBaseLoader {
    public TTUnifiedNativeAd nativeAd;
    /** 1 模板，2 自渲染 */
    public int adStyleType = 2;
    public TTNativeAd ad;

    public NativeLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfig, adListener, params, sceneAdId);
    }

    @Override
    public void loadAfterInit() {
        nativeAd = new TTUnifiedNativeAd(context, positionId);
        runWhenConfigReady(loadTask());
    }

    public Runnable loadTask() {
        return new NativeLoadTask(this);
    }

    /** 加载到的第一条广告：展示、点击交给 adListener */
    public void setAd(TTNativeAd ad) {
        this.ad = ad;
        ad.setTTNativeAdListener(new TTNativeAdListener() {
            @Override
            public void onAdClick() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                applyPlatformIds(ad.getAdNetworkPlatformId(), ad.getAdNetworkRitId());
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }
        });
    }

    /** 插屏：展示在对话框里，关闭对话框即关闭广告 */
    @Override
    public void doShow(Activity activity) {
        if (ad == null || activity == null) {
            showFailStat("CSJ 聚合 插屏 展示需要Activity");
            return;
        }
        Dialog dialog = new Dialog(activity);
        FrameLayout container = new FrameLayout(activity);
        dialog.setContentView(container);
        DialogClosingAdListener closing = new DialogClosingAdListener(this);
        dialog.setOnCancelListener(d -> closing.onAdClosed());
        mNativeInteractionDialog = dialog;
        dialog.show();
        register(container);
    }

    public void register(ViewGroup container) {
        ad.registerView(container, Collections.singletonList(container));
    }

    @Override
    public void destroy() {
        super.destroy();
        if (ad != null) {
            ad.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
