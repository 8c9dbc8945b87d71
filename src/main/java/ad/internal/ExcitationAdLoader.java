package ad.internal;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import ad.data.HdAdView;

/**
 * 互动广告（"HuDong"）：按广告位取互动配置，展示时把入口图片放进广告容器，点击打开跳转协议
 */
public class ExcitationAdLoader extends AdLoader implements AdLoadListener {
    public HdAdView hdAdView;

    public ExcitationAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, listener, params, sceneAdId);
    }

    @Override
    public void loadAfterInit() {
        HdAdManager.getInstance(context).requestInteractConfig(positionId, this);
    }

    @Override
    public void doShow(Activity activity) {
        if (hdAdView == null || params == null || params.getBannerContainer() == null) {
            showFailStat("互动广告 展示需要设置一个广告容器");
            return;
        }
        ImageView entrance = new ImageView(context);
        Glide.with(entrance).load(hdAdView.getImage()).into(entrance);
        hdAdView.bindClickListener(entrance);
        params.getBannerContainer().addView(entrance);
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onLoadedWith(HdAdView ad) {
        hdAdView = ad;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /** 互动广告被点击（跳转之后） */
    @Override
    public void onShown() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    @Override
    public void onFail(String message) {
        loadFailStat(message);
        loadNext();
    }
}
