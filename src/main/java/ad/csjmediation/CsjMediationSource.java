package ad.csjmediation;

import android.content.Context;

import com.bytedance.msdk.api.TTAdsSdk;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * 穿山甲聚合（GroMore，"CSJMediation"）：初始化后配置异步下发，加载器等配置（CsjBaseLoader.runWhenConfigReady）。
 * 广告类型：1 开屏，2 激励视频，3 全屏视频，4 图片插屏，5 Banner，6 信息流，7 原生插屏。
 */
public class CsjMediationSource extends AdSource {

    @Override
    public void init(Context context, SceneAdParams params) {
        if (params == null) {
            params = SceneAdSdk.getParams();
        }
        TTAdsSdk.initialize(context, params != null ? params.getCsjMediationAppId() : null);
        initSucceed();
    }

    @Override
    public String getSourceType() {
        return "CSJMediation";
    }

    @Override
    public boolean canCache(int adType) {
        return adType != 1;
    }

    @Override
    public boolean isVideoAd(int adType) {
        return adType == 2 || adType == 3;
    }
}
