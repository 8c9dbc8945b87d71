/*
 * Feed-type loader whose loading comes from FeedAdLoader; showing is redirected to
 * renderNativeInteraction, so the loaded native ad is shown as an interstitial.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class CsjNativeInteractionLoader extends FeedAdLoader {
    public CsjNativeInteractionLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener selfToAdListener, AdWorkerParams workerParams, String sceneAdId) {
        super(context, source, positionConfigItem, selfToAdListener, workerParams, sceneAdId);
    }

    @Override
    public void doShow(Activity activity) {
        // The Activity is passed through unchanged; this class adds no null check of its own.
        renderNativeInteraction(activity);
    }
}
