package app.ad;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

/**
 * Pangle (穿山甲, "CSJ"): its SDK needs no init here. Every ad type but splash (4) may be cached;
 * rewarded (5) and full-screen (6) video are its video ads.
 */
public class CsjAdSource extends AdSource {
    public CsjAdSource() {
        initSucceed();
    }

    @Override
    public void init(Context context, SceneAdParams params) {
    }

    @Override
    public String getSourceType() {
        return "CSJ";
    }

    @Override
    public boolean canCache(int adType) {
        return adType != 4;
    }

    @Override
    public boolean isVideoAd(int adType) {
        return adType == 5 || adType == 6;
    }
}
