/*
 * Loads a direct-sold native ad. loadAfterInit requests an ad plan for positionId, and
 * PlanLoadCallback wraps the returned plan. The handler here takes the result as NativeAdInfo and
 * passes it to onPlanLoaded. A failure is logged, handed to loadNext and recorded with
 * loadFailStat. doShow renders the native interaction.
 */
package ad.internal;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 直客广告 原生广告
 */
public class ZhikeNativeAd2 extends AdLoaderBase {


    public ZhikeNativeAd2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams params, String portionId) {
        super(context, adSource, configItem, adListener, params, portionId);
    }

    @Override
    public void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }

    @Override
    public void loadAfterInit() {

        LogUtils.logi(AD_LOG_TAG, "直客广告 原生 开始加载");

        AdLoadCallback handler = new AdLoadCallback() {
            @Override
            public void onSuccess(Object data, AdPlanDto planDto) {

                NativeAdInfo info = (NativeAdInfo) data;
                LogUtils.logi(AD_LOG_TAG, "直客广告 插屏 加载成功");
                onPlanLoaded(info, planDto);
            }

            @Override
            public void onFail(String message) {
                LogUtils.loge(AD_LOG_TAG, "直客广告 插屏 加载失败： " + message);
                // The next source is tried before the failure is recorded with its message.
                loadNext();
                loadFailStat(message);

            }
        };


        // The request is an AdLoaderImpl, whose application context is used for the shared plan
        // requester.
        AdLoaderImpl loader = createRequest();
        AdPlanRequester.getInstance(loader.appContext).requestAdPlan(positionId, new PlanLoadCallback(loader,handler));
    }
}
