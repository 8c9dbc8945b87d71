/*
 * Loads a splash ad. loadAfterInit requests an ad plan for this position, and SplashAdCallback
 * fills mSplashNative on success. doShow then adds the provider's view to the banner container
 * from the worker params.
 */
package ad.internal;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class SplashAdLoader extends AdLoaderBase {

    /**
     * Null until a load succeeds; doShow does nothing while it is null.
     */
    public SplashAdProvider mSplashNative;


    public SplashAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String adUnitId) {
        super(context, adSource, positionConfigItem, listener, params, adUnitId);
    }

    @Override
    public void loadAfterInit() {
        LogUtils.logi(AD_LOG_TAG, "直客广告 开屏 开始加载");
        // The request is an AdLoaderImpl; its appContext is what the plan requester uses.
        AdLoaderImpl loader = createRequest();
        String positionId = this.positionId;
        SplashAdCallback callback = new SplashAdCallback(this);
        // The plan result goes to a SplashSuccessCallback that wraps both the request and the
        // SplashAdCallback that updates this loader.
        AdPlanRequester.getInstance(loader.appContext).requestAdPlan(positionId
                , new SplashSuccessCallback(loader, callback)
        );
    }

    @Override
    public void doShow(Activity activity) {
        if (mSplashNative != null && params != null) {
            // Without a container, the loaded view is not shown.
            if (params.getBannerContainer() != null) {
                params.getBannerContainer().addView(mSplashNative.getView());
            }
        }
    }
}
