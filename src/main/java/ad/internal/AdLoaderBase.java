/*
 * Base loader for ads served from a plan. A subclass calls onPlanLoaded with a plan; that records
 * the plan and its reporting fields through bindPlan, wraps the native ad info with listenerProxy,
 * and tells the outer listener the load succeeded. Callbacks on the resulting native ad data go
 * through AdListenerProxy, which forwards each event to the wrapped IAdListener. On the first
 * click it also fills the plan's click URL macros with device identifiers and sends the URL with
 * OkHttp. The clicked flag is the shared state that limits this to one report per loader.
 */
package ad.internal;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdResourceDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.MaterialDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.OriginAdInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListenerProxy;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import nativead.PlanNativeAdData;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class AdLoaderBase extends AdLoader {

    /**
     * Set only by bindPlan, and stays null until a non-null plan arrives; while it is null, clicks
     * are forwarded but nothing is reported.
     */
    public AdPlanDto planDto;

    /**
     * 上报用
     */
    public Map<String, Object> extraStatistics;

    /**
     * Field initializers run after the superclass constructor, so this wraps the adListener
     * reference held at that moment; assigning adListener later does not change the proxy's
     * listener.
     */
    public AdListenerProxy listenerProxy = new AdListenerProxy(adListener);

    /**
     * 是否已上报过点击
     */
    public boolean clicked;

    public AdLoaderBase(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigBean,
                        IAdListener adListener, AdWorkerParams adWorkParams, String sceneAdId) {
        super(context, source, positionConfigBean, adListener, adWorkParams, sceneAdId);
    }

    /**
     * Each call builds a new AdLoaderImpl on the context of the application-wide AdPlanRequester.
     */
    public AdLoaderImpl createRequest() {
        AdPlanRequester requester = AdPlanRequester.getInstance(this.application);
        return new AdLoaderImpl(requester.context);
    }

    /**
     * A null plan leaves the previous plan and statistics untouched. Otherwise extraStatistics is
     * replaced by a new map, so keys from an earlier plan do not carry over; the material keys
     * appear only when the plan has a MaterialDto.
     */
    public void bindPlan(AdPlanDto planDto) {
        if (planDto == null) {
            return;
        }
        this.planDto = planDto;
        this.extraStatistics = new HashMap<>();
        this.extraStatistics.put("commonAdResourceId", planDto.getResourceId());
        MaterialDto materialDto = planDto.getMaterialDto();
        if (materialDto != null) {
            this.extraStatistics.put("materialButton", materialDto.getButton());
            this.extraStatistics.put("materialDetail", materialDto.getDetail());
            this.extraStatistics.put("materialIcon", materialDto.getIcons());
            this.extraStatistics.put("materialId", materialDto.getId());
            this.extraStatistics.put("materialImage", materialDto.getImage());
            this.extraStatistics.put("materialLabel", materialDto.getLabel());
        }

        this.extraStatistics.put("ad_source_id", planDto.getId());
        OriginAdInfo originAdInfo = new OriginAdInfo();
        // Integer.parseInt throws NumberFormatException unless sceneAdId is a decimal integer such
        // as "123", so the scene id must be numeric by this point.
        originAdInfo.setAdPlacement(Integer.parseInt(this.sceneAdId));
        originAdInfo.setAdSource(this.getSource() != null ? this.getSource().getSourceType() : null);
        // This ad_source_id differs from the one in extraStatistics: the statistics map gets the
        // plan's id, while the origin info gets this loader's positionId.
        originAdInfo.setAd_source_id(this.positionId);
        originAdInfo.setAd_style(this.adStyle);
        originAdInfo.setAdType(String.valueOf(this.adType));

        // Attaching the origin info to the plan lets code that holds only the plan see which
        // placement, source and style produced it.
        planDto.setOriginAdInfo(originAdInfo);
    }


    /**
     * bindPlan runs first so the plan and statistics are in place before the listener hears
     * onAdLoaded. The native data gets listenerProxy rather than the raw listener, so clicks on it
     * pass through the reporting logic.
     */
    public void onPlanLoaded(NativeAdInfo info, AdPlanDto planDto) {
        this.bindPlan(planDto);
        this.nativeAdData = new PlanNativeAdData(info, this.listenerProxy);
        this.loadSucceed = true;
        IAdListener adListener = this.adListener;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    @Override
    public Map<String, Object> getExtraStatistics() {
        return extraStatistics;
    }

    /**
     * Inner class, so it reads the enclosing loader's planDto and reads and writes its clicked
     * flag.
     */
    public class AdListenerProxy implements IAdListenerProxy {

        public IAdListener listener;

        public AdListenerProxy(IAdListener listener) {
            this.listener = listener;
        }

        @Override
        public IAdListener getSourceListener() {
            return this.listener;
        }

        @Override
        public void onAdClicked() {
            // The wrapped listener hears the click before any URL is built or sent.
            if (this.listener != null) {
                this.listener.onAdClicked();
            }
            // Only the first click per loader may report.
            if (!clicked) {
                AdPlanDto planDto = AdLoaderBase.this.planDto;
                if (planDto != null) {
                    AdResourceDto resourceDto = planDto.getResourceDto();
                    if (resourceDto != null && !TextUtils.isEmpty(resourceDto.getClickUrl())) {
                        String clickUrl = resourceDto.getClickUrl();
                        if (TextUtils.isEmpty(clickUrl)) {
                            LogUtils.logi(null, "上报点击链接为空，无需上报");
                        } else {
                            Application application = SceneAdSdk.getApplication();
                            // 替换点击链接中的宏参数
                            StringBuilder builder = new StringBuilder(clickUrl);
                            // Each macro is looked up once, so only its first occurrence is
                            // replaced. The lengths 6, 13, 8 and 8 match __OS__, __ANDROIDID__,
                            // __IMEI__ and __OAID__. Example: "t?os=__OS__&imei=__IMEI__" with no
                            // IMEI becomes "t?os=0&imei=".
                            int osIndex = builder.indexOf("__OS__");
                            if (osIndex >= 0) {
                                builder.replace(osIndex, osIndex + 6, "0");
                            }
                            String androidId = Machine.getAndroidId(application);
                            int androidIdIndex = builder.indexOf("__ANDROIDID__");
                            if (androidIdIndex >= 0) {
                                builder.replace(androidIdIndex, androidIdIndex + 13, androidId);
                            }
                            String imei = Machine.getIMEI(application);
                            // A null IMEI or OAID becomes an empty string, so the macro is removed
                            // rather than left in the URL.
                            if (imei == null) {
                                imei = "";
                            }
                            int imeiIndex = builder.indexOf("__IMEI__");
                            if (imeiIndex >= 0) {
                                builder.replace(imeiIndex, imeiIndex + 8, imei);
                            }
                            String oaid = SceneAdSdk.getMdidInfo().getOaid();
                            if (oaid == null) {
                                oaid = "";
                            }
                            int oaidIndex = builder.indexOf("__OAID__");
                            if (oaidIndex >= 0) {
                                builder.replace(oaidIndex, oaidIndex + 8, oaid);
                            }
                            String url = builder.toString();
                            // The call is enqueued asynchronously on the shared client, and
                            // ReportCallback receives the holder carrying the final URL.
                            ClickUrlHolder holder = new ClickUrlHolder(url);
                            Request request = new Request.Builder().url(url).build();
                            NetworkHolder.httpClient.newCall(request).enqueue(new ReportCallback(holder));
                            LogUtils.logi(null, "上报点击:" + url);
                        }
                    }
                }
            }
            // This is set even when nothing was sent, for example with no plan or no click URL;
            // nothing in this class resets it, so later clicks do not retry.
            clicked = true;
        }

        @Override
        public void onAdClosed() {
            if (this.listener != null) {
                this.listener.onAdClosed();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            if (this.listener != null) {
                this.listener.onAdFailed(msg);
            }
        }

        @Override
        public void onAdLoaded() {
            if (this.listener != null) {
                this.listener.onAdLoaded();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (this.listener != null) {
                this.listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowed() {
            if (this.listener != null) {
                this.listener.onAdShowed();
            }
        }

        @Override
        public void onRewardFinish() {
            if (this.listener != null) {
                this.listener.onRewardFinish();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (this.listener != null) {
                this.listener.onSkippedVideo();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (this.listener != null) {
                this.listener.onStimulateSuccess();
            }
        }

        @Override
        public void onVideoFinish() {
            if (this.listener != null) {
                this.listener.onVideoFinish();
            }
        }
    }
}
