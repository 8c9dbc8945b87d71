/*
 * Zhike native ad loader. loadAfterInit creates request state, asks the AdPlanRequester singleton
 * for an ad plan for this position, and receives the result in an AdLoadCallback. On success it
 * casts the ad to NativeAdInfo and passes it with the plan to onPlanLoaded. On failure it logs,
 * moves on to the next loader with loadNext and records a failure statistic. doShow only renders
 * the native view.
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
 * 直客 原生广告
 */
public class ZhikeNativeAd extends AdLoaderBase {

    public ZhikeNativeAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, adSource, positionConfigItem, adListener, params, positionId);
    }

    @Override
    public void doShow(Activity activity) {
        renderNativeView();
    }

    @Override
    public void loadAfterInit() {
        LogUtils.logi(AD_LOG_TAG, "直客广告 原生 开始加载");
        // 创建请求状态
        AdLoaderImpl requestState = createRequest();
        String positionId = this.positionId;
        AdLoadCallback loadListener = new AdLoadCallback() {
            @Override
            public void onSuccess(Object ad, AdPlanDto adPlan) {
                // The cast expects the success object to be a NativeAdInfo, and any other type
                // would throw ClassCastException.
                NativeAdInfo nativeAdInfo = (NativeAdInfo) ad;
                LogUtils.logi(AD_LOG_TAG, "直客广告 原生 加载成功");
                onPlanLoaded(nativeAdInfo, adPlan);
            }

            @Override
            public void onFail(String errorMsg) {
                LogUtils.loge(AD_LOG_TAG, "直客广告 原生 加载失败： " + errorMsg);
                // The failure hands control to the next loader, and the statistic is recorded
                // afterwards.
                loadNext();
                //加载广告失败数据统计
                loadFailStat(errorMsg);
            }
        };

        // 请求广告数据
        AdLoaderImpl zhikeRequestState = requestState;
        // The plan reaches loadListener through InfoFlowSuccessCallback, which also carries the
        // request state; the requester is looked up with the state's application context.
        AdPlanRequester.getInstance(zhikeRequestState.appContext)
                .requestAdPlan(positionId, new InfoFlowSuccessCallback(zhikeRequestState, loadListener));
    }
}
