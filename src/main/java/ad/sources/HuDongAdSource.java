/*
 * Ad source of type "HuDong" that marks itself initialized when constructed, so init has nothing
 * to do. It allows caching for any ad type and never reports video ads.
 */
package ad.sources;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

/**
 * 互动广告源，不做任何处理
 */
public class HuDongAdSource extends AdSource {

    public HuDongAdSource() {
        // 创建时直接标记为初始化成功
        initSucceed();
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        //互动流不需要进行初始化
    }

    @Override
    public String getSourceType() {
        return "HuDong";
    }

    @Override
    public boolean canCache(int adType) {
        return true;
    }

    @Override
    public boolean isVideoAd(int adType) {
        return false;
    }
}
