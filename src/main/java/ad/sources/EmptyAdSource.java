/*
 * Placeholder ad source of type "EMPTY". It does no init, refuses caching, reports no video ads
 * and always reports itself ready.
 */
package ad.sources;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

/**
 * 空广告源，用来占位使用，不做任何事情
 */
public class EmptyAdSource extends AdSource {

    @Override
    public void init(Context context, SceneAdParams params) {
    }

    @Override
    public String getSourceType() {
        return "EMPTY";
    }

    @Override
    public boolean canCache(int adType) {
        return false;
    }

    @Override
    public boolean isVideoAd(int adType) {
        return false;
    }

    @Override
    public boolean isReady() {
        // Returns true without any init having run.
        return true;
    }
}
