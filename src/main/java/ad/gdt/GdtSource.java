package ad.gdt;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

/**
 * 广点通（"GDT"）：SDK 无需在此初始化。广告类型：1 插屏，4 信息流，5 全屏视频，7 开屏，20 Banner。
 */
public class GdtSource extends AdSource {
    public GdtSource() {
        initSucceed();
    }

    @Override
    public void init(Context context, SceneAdParams params) {
    }

    @Override
    public String getSourceType() {
        return "GDT";
    }

    @Override
    public boolean canCache(int adType) {
        return adType != 7;
    }

    @Override
    public boolean isVideoAd(int adType) {
        return adType == 5;
    }
}
