/*
 * Ad source of type "commonad" that counts as initialized from construction and needs no init
 * work. It allows caching for every ad type and never reports video ads.
 */
package ad.sources;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

/**
 * 通用广告源，不做任何处理
 */
public class CommonAdSource extends AdSource {

    public CommonAdSource() {
        // 创建时直接标记为初始化成功
        initSucceed();
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        //通用广告不需要进行初始化
    }

    @Override
    public String getSourceType() {
        return "commonad";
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
