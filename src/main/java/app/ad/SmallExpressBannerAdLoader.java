/*
 * Loads the same template banner as its parent, but requests an express view height of 45 dp
 * instead of 0.
 */
package app.ad;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 穿山甲「模板渲染banner屏下」
 */
public class SmallExpressBannerAdLoader extends ExpressBannerAdLoader {

    public SmallExpressBannerAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String csjCodeId) {
        super(context, adSource, positionConfigItem, adListener, params, csjCodeId);

        // This runs after super, so it overwrites the 0 set by the parent's field initializer.
        // loadAfterInit reads it when it builds the slot.
        bannerHeight = 45;
    }
}
