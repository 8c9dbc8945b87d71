/*
 * Ad source whose type string comes from the caller. init does nothing, caching is refused, and no
 * ad type is treated as video.
 */
package ad.sources;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

/**
 * 按传入类型标识的广告源，不做任何处理
 */
public class CustomAdSource extends AdSource {

    public String sourceType;

    /**
     * Unlike the common and HuDong sources, this constructor does not call initSucceed.
     */
    public CustomAdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public void init(Context context, SceneAdParams params) {
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    @Override
    public boolean canCache(int adType) {
        return false;
    }

    @Override
    public boolean isVideoAd(int adType) {
        return false;
    }
}
