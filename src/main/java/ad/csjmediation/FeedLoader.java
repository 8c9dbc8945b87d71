package ad.csjmediation;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 穿山甲聚合 信息流（模板）广告
 */
public class FeedLoader extends NativeLoader {
    public TTUnifiedNativeAd feedAd;

    public FeedLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfig, adListener, params, sceneAdId);
        adStyleType = 1;
    }

    @Override
    public Runnable loadTask() {
        feedAd = nativeAd;
        return new FeedLoadTask(this);
    }

    /** 信息流：注册到 params 的广告容器 */
    @Override
    public void doShow(Activity activity) {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (ad == null || container == null) {
            showFailStat("CSJ 聚合 信息流 展示需要设置一个广告容器");
            return;
        }
        register(container);
    }
}
