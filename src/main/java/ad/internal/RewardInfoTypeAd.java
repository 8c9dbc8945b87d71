/*
 * Ad loader for a reward-info ad. loadAfterInit requests a plan for positionId. Once
 * RewardInfoLoadCallback has stored pendingAd, doShow initializes that handler with the showing
 * activity.
 */
package ad.internal;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class RewardInfoTypeAd extends AdLoaderBase {

    /**
     * Set by RewardInfoLoadCallback on a successful load; null until then.
     */
    public AdActionHandler pendingAd;

    public RewardInfoTypeAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItemBean, IAdListener adLoadListener, AdWorkerParams adWorkerParams, String adId) {
        super(context, adSource, positionConfigItemBean, adLoadListener, adWorkerParams, adId);
    }

    @Override
    public void doShow(Activity activity) {
        // Calling show before a successful load does nothing.
        if (pendingAd != null) {
            pendingAd.init(activity);
        }
    }

    @Override
    public void loadAfterInit() {
        LogUtils.logd(AD_LOG_TAG, "直客广告 激励信息类型开始加载");

        // createRequest returns an AdLoaderImpl, whose application context selects the plan
        // requester.
        AdLoaderImpl loader = createRequest();
        // The plan result passes through PlanSuccessCallback, which carries the loader together
        // with a RewardInfoLoadCallback for this ad.
        AdPlanRequester.getInstance(loader.appContext)
                .requestAdPlan(positionId, new PlanSuccessCallback(loader, new RewardInfoLoadCallback(this)));
    }
}
