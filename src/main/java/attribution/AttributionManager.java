/*
 * Drives device attribution through three requests: an activation sent at most once per calendar
 * day, a pure prejudge, and a prejudge-attribution call. All of them are gated by shared flags for
 * privacy consent, phone-state permission and SDK readiness. Stage posts (postStage, then
 * ActivateStepRunnable) and onPrivacyChanged flip those flags and retry the requests, so a call
 * made too early just returns or sets prejudgePending until the missing condition arrives. Results
 * go through applyChannel, which keeps the channel and natural flag in memory, in the SDK params
 * and optionally in preferences that loadChannel reads back. notifyPrejudgeCallbacks answers all
 * queued prejudge callbacks together and then clears them.
 */
package attribution;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.core.ISimpleHandler;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;
import com.obraren.sceneadsdk.deviceActivate.IDeviceAttributionCallback;
import com.obraren.sceneadsdk.deviceActivate.IPrejudgeNatureCallback;
import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;

import app.net.listeners.AppStartRequest;
import app.net.listeners.AttributionRequest;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import ad.sdk.internal.AdOptions;
import volley.JsonRequests;
import net.lorralin.ApiRequest;
import privacy.PrivacyController;
import storage.PrefStore;
import task.thread.ThreadUtils2;

/**
 * 归因管理
 **/
public class AttributionManager {

    /**
     * 用户不同意隐私协议
     */
    private static final int STATUS_ERROR_CHECK_CALL_BACK_AGREE_PRIVACY_POLICY = -2;


    /**
     * Created lazily by getInstance with double-checked locking; volatile so another thread never
     * sees a partly constructed instance.
     */
    public static volatile AttributionManager sInstance;

    /**
     * Backed by the scenesdkother preferences file, the same file name PrivacyAgreementManager
     * opens; it holds the cached channel and natural flag.
     */
    public PrefStore prefs;

    /**
     * Seeds the permission flag from the current grant, so a permission that is already held needs
     * no stage post, then restores the cached channel.
     */
    public AttributionManager() {
        if (ContextCompat.checkSelfPermission(SceneAdSdk.getApplication(), "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
            phonePermissionGranted = true;
        }
        prefs = new PrefStore(SceneAdSdk.getApplication(), "scenesdkother");
        // Iteration over a copy-on-write list uses a snapshot, so adding a callback while
        // notifyPrejudgeCallbacks loops does not throw.
        prejudgeCallbacks = new CopyOnWriteArrayList<>();
        loadChannel();
    }

    public static AttributionManager getInstance() {
        if (sInstance == null) {
            synchronized (AttributionManager.class) {
                if (sInstance == null) {
                    sInstance = new AttributionManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Each counter is raised on the first failure of its request, which then retries once; while a
     * counter is non-zero, a failure reports code 500 instead of retrying.
     */
    public int prejudgeRetryCount = 0;
    public int attributionRetryCount = 0;
    public int activateRetryCount = 0;

    /**
     * 归因激活接口是否已经请求成功
     **/
    public boolean activated;

    /**
     * 上次归因激活的时间
     **/
    public long lastActivateTime;

    /**
     * 是否正在请求归因激活
     **/
    public boolean attributionRequesting;

    /**
     * 用于归因激活 外部获取激活的结果
     */
    public DeviceActivateBean activateBean;

    /**
     * 用于归因激活 回调
     */
    public IDeviceAttributionCallback attributionCallback;

    /**
     * 纯预判接口是否正在请求
     */
    public boolean prejudgeRequesting;

    /**
     * 预判归因接口是否正在请求，防止重复请求
     */
    public boolean attributionRequestQueued;

    /**
     * 是否为自然量
     **/
    public boolean isNatureChannel;

    /**
     * 获取到的渠道
     **/
    public String sourceChannel;

    /**
     * 渠道是否已从本地缓存加载
     **/
    public boolean channelLoaded = false;

    /**
     * 判断隐私协议是否同意了，默认未同意
     */
    public boolean privacyAgreed = false;

    /**
     * 用户是否拒绝了隐私协议
     */
    public boolean attributionDisabled;
    /**
     * 是否已获得读取电话状态权限
     */
    public boolean phonePermissionGranted = false;

    /**
     * 用于初始化APP的情况，如果为true，才可以进行预判渠道流程
     */
    public boolean sdkReady = false;

    /**
     * 是否有预判回调等待在队列中
     */
    public boolean prejudgePending;

    /**
     * 缓存预判接口的回调
     */
    public List<IPrejudgeNatureCallback> prejudgeCallbacks;

    /**
     * Records a channel result in the fields, and pushes a non-empty channel into the SDK params.
     * With persist true it also writes to preferences: an empty channel never overwrites the
     * stored one, but the natural flag is always written. The prejudge paths pass persist as
     * !isNature, so a natural result stays in memory only.
     */
    public static void applyChannel(AttributionManager manager, String channel, boolean isNature, boolean persist) {
        manager.sourceChannel = channel;
        manager.isNatureChannel = isNature;
        if (!TextUtils.isEmpty(channel) && SceneAdSdk.getParams() != null) {
            SceneAdSdk.getParams().setActivityChannel(channel);
        }
        if (persist) {
            if (!TextUtils.isEmpty(channel)) {
                manager.prefs.preferences.edit().putString("key_source_activity_channel", channel).apply();
            }
            manager.prefs.preferences.edit().putBoolean("key_source_is_nature_channel", isNature).apply();
        }
    }

    /**
     * sdk 激活归因流程
     **/
    public void requestActivate() {
        // Attribution switched off in the SDK params ends the flow; with no params the flow
        // continues.
        if (SceneAdSdk.getParams() != null && !SceneAdSdk.getParams().isEnableInnerAttribution()) {
            LogUtils.loge("xmscenesdk", "sdk\u88ab\u8bbe\u7f6e\u4e0d\u5f00\u542f\u5f52\u56e0\uff0c\u4e0d\u8d70\u6fc0\u6d3b\u6d41\u7a0b");
            return;
        }
        // Allows one activation in flight; both callbacks clear the flag.
        if (attributionRequesting) {
            return;
        }
        if (activated) {
            long nowTime = System.currentTimeMillis();
            long lastActivateTime = this.lastActivateTime;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String nowTimeStr = format.format(nowTime);
            String activateCacheTimeStr = format.format(lastActivateTime);
            // Activation counts once per calendar day: both times are formatted as yyyy-MM-dd in
            // the default time zone and compared as strings. For example, activation at 23:50 and
            // a call at 00:10 the next day give different dates, so a new request goes out.
            if (nowTimeStr.equals(activateCacheTimeStr)) {
                // 当天已激活过，不再重复请求
                return;
            }
            // A previous day's activation is forgotten so the request below can run again.
            activated = false;
        }
        // Each of these three gates can open later; onPrivacyChanged and ActivateStepRunnable call
        // requestActivate again when they set their flag, so returning here only defers the
        // request.
        if (!privacyAgreed) {
            return;
        }
        if (!phonePermissionGranted) {
            return;
        }
        if (!sdkReady) {
            return;
        }
        // Set before sending so that re-entrant calls from stage posts stop at the in-flight
        // guard.
        attributionRequesting = true;
        // The three values read from this object are used only in the log line below.
        JSONObject ids = NetSeverUtils.f(SceneAdSdk.getApplication());
        String featureAndroidId = ids.optString("deviceId");
        String featureImei = ids.optString("signatureI");
        String featureQaid = ids.optString("qaid");
        LogUtils.logd("xmscenesdk", "\u8bbe\u5907\u6fc0\u6d3b\u5f52\u56e0\u5f00\u59cb\u8bf7\u6c42\uff1a androidId(" + featureAndroidId + ");  imei(" + featureImei + ");  oaid(" + featureQaid + ")");
        // The true argument marks this as the activation call; requestAttribution sends the same
        // app-start request with false.
        new AppStartRequest(SceneAdSdk.getApplication().getApplicationContext()).requestAppStart(true,
            object -> {
                LogUtils.logd("xmscenesdk", "\u8bbe\u5907\u6fc0\u6d3b\u5f52\u56e0\u6210\u529f " + object);
                AttributionManager manager = AttributionManager.getInstance();
                manager.activated = true;
                // This success time is the reference for the once-per-day check above.
                manager.lastActivateTime = System.currentTimeMillis();
                activateBean = JSON.parseObject(object.toString(), DeviceActivateBean.class);
                // Code 200 is set locally and marks success for every consumer of the bean.
                activateBean.code = 200;
                PrivacyController.getInstance().onDeviceActivated(activateBean);
                // Activation results are always persisted, natural or not, unlike the prejudge
                // paths.
                applyChannel(AttributionManager.this, activateBean.activityChannel, activateBean.isNatureChannel, true);
                // The pending callback fires once and is then cleared, so a later activation does
                // not call it again.
                if (attributionCallback != null) {
                    attributionCallback.attributionCallback(activateBean);
                    attributionCallback = null;
                }
                attributionRequesting = false;
                if (activateBean != null && !activateBean.isNatureChannel) {
                    SceneAdSdk.refreshOutAdConfig();
                }

                final AdOptions adOptions = AdOptions.AdOptionsHolder.instance;
                boolean status = activateBean.status;
                // The response status drives AdOptions only when the lowest bit of retryCount is
                // set. A change from active to inactive refreshes the external ad config. An
                // enabled audit-mode handler receives the status once, because enabled is cleared
                // first.
                if ((adOptions.retryCount & 1) != 0) {
                    // 状态由开启变为关闭时刷新外部广告配置
                    boolean statusTurnedOff = !status && adOptions.active;
                    adOptions.active = status;
                    if (statusTurnedOff) {
                        SceneAdSdk.refreshOutAdConfig();
                    }
                    SceneAdParams sceneAdParams = SceneAdSdk.getParams();
                    ISimpleHandler<Boolean> resultHandler = sceneAdParams == null ? null : sceneAdParams.getAuditModeHandler();
                    if (adOptions.enabled && resultHandler != null) {
                        adOptions.enabled = false;
                        resultHandler.onResult(status);
                    }
                }
            },
            e -> {
                LogUtils.loge("xmscenesdk", "\u8bbe\u5907\u6fc0\u6d3b\u5f52\u56e0\u5931\u8d25 " + e.getMessage());
                // Clearing the flag first lets the retry below pass the in-flight guard.
                attributionRequesting = false;
                // One retry only: the first failure calls requestActivate again, which rechecks
                // every gate. A later failure answers the pending callback with code 500 and
                // clears it.
                if (activateRetryCount == 0) {
                    activateRetryCount++;
                    LogUtils.loge("xmscenesdk", "\u8bbe\u5907\u6fc0\u6d3b\u5f52\u56e0\u5931\u8d25\u91cd\u8bd5\u4e00\u6b21");
                    requestActivate();
                } else {
                    if (attributionCallback != null) {
                        DeviceActivateBean activateBean = new DeviceActivateBean();
                        activateBean.code = 500;
                        attributionCallback.attributionCallback(activateBean);
                        attributionCallback = null;
                    }
                }
            });
    }

    /**
     * Runs the stage on the main thread via ActivateStepRunnable, where stages 1–2 set the
     * permission flag and 3–4 set SDK readiness.
     */
    public void postStage(int stage) {
        ThreadUtils2.postMain(new ActivateStepRunnable(this, stage), true);
    }

    /**
     * 输入隐私协议改变回调
     *
     * @param privacyAgreement 同意或不同意
     */
    public void onPrivacyChanged(boolean privacyAgreement) {
        // On consent, a queued prejudge is sent now only if the SDK is ready; otherwise
        // ActivateStepRunnable sends it when stage 3 or 4 arrives. Activation is retried in both
        // cases.
        if (privacyAgreement) {
            privacyAgreed = true;
            if (prejudgePending && sdkReady) {
                requestAttribution();
            }
            requestActivate();
        } else {
            // attributionDisabled makes later unrestricted prejudge calls answer -2 at once. Right
            // now every queued prejudge callback and any pending attribution callback receive code
            // -2.
            attributionDisabled = true;
            PrejudgeNatureBean bean = new PrejudgeNatureBean();
            bean.code = STATUS_ERROR_CHECK_CALL_BACK_AGREE_PRIVACY_POLICY;
            notifyPrejudgeCallbacks(bean);
            DeviceActivateBean activateBean = new DeviceActivateBean();
            activateBean.code = STATUS_ERROR_CHECK_CALL_BACK_AGREE_PRIVACY_POLICY;
            if (attributionCallback != null) {
                attributionCallback.attributionCallback(activateBean);
                attributionCallback = null;
            }
        }
    }

    /**
     * 从本地缓存加载渠道
     **/
    public void loadChannel() {
        // Preferences are read only on the first call. Later calls just push the in-memory channel
        // into the SDK params, so a call made after params exist can still apply it.
        if (!channelLoaded) {
            String channel = prefs.preferences.getString("key_source_activity_channel", "");
            boolean isNature = prefs.preferences.getBoolean("key_source_is_nature_channel", false);
            this.sourceChannel = channel;
            this.isNatureChannel = isNature;
            channelLoaded = true;
        }
        if (!TextUtils.isEmpty(sourceChannel) && SceneAdSdk.getParams() != null) {
            SceneAdSdk.getParams().setActivityChannel(sourceChannel);
        }
    }

    /**
     * Ends a prejudge round: clears prejudgePending, answers every queued callback with the same
     * bean and empties the queue. A successful non-natural result first lifts the restriction; if
     * it had been on, updateAgreement also flushes buffered analytics events and starts a fresh
     * prejudge with a no-op callback.
     */
    public final void notifyPrejudgeCallbacks(PrejudgeNatureBean bean) {
        prejudgePending = false;
        if (bean.code == 200 && !bean.isNatureChannel) {
            PrivacyAgreementManager.getInstance().updateAgreement(false, true);
        }
        if (prejudgeCallbacks != null) {
            for (IPrejudgeNatureCallback callback : prejudgeCallbacks) {
                callback.attributionCallback(bean);
            }
            prejudgeCallbacks.clear();
        }
    }

    public final void requestPrejudge() {
        // Allows one pure prejudge in flight; every callback path clears the flag before finishing
        // or retrying.
        if (prejudgeRequesting) {
            return;
        }
        prejudgeRequesting = true;
        AttributionRequest attrRequest = new AttributionRequest(SceneAdSdk.getApplication().getApplicationContext());
        JsonRequests.JsonResponseListener successListener = object -> {
            LogUtils.logd("xmscenesdk", "\u7eaf\u9884\u5224\u63a5\u53e3(oaid+ip+ua)\u6210\u529f " + object);
            PrejudgeNatureBean bean = JSON.parseObject(object.toString(), PrejudgeNatureBean.class);
            bean.code = 200;
            // True when privacy is already accepted or the traffic is not natural; for example, a
            // natural result for a user who hasn't agreed gives false.
            bean.doAfterAgreed = PrivacyAgreementManager.getInstance().hasAgreedPrivacy || !bean.isNatureChannel;
            // Only non-natural channels are persisted; a natural result updates the fields and SDK
            // params but leaves preferences untouched.
            applyChannel(AttributionManager.this, bean.activityChannel, bean.isNatureChannel, !bean.isNatureChannel);
            // Callbacks run before prejudgeRequesting is cleared, so a requestPrejudge started
            // from inside a callback returns at the guard.
            notifyPrejudgeCallbacks(bean);
            prejudgeRequesting = false;
        };
        JsonRequests.ErrorListener errorListener = error -> {
            LogUtils.loge("xmscenesdk", "\u7eaf\u9884\u5224\u63a5\u53e3(oaid+ip+ua)\u62a5\u9519 " + error.getMessage());
            // The first failure clears the flag and retries once; a second failure answers all
            // queued callbacks with code 500.
            if (prejudgeRetryCount == 0) {
                prejudgeRetryCount++;
                LogUtils.loge("xmscenesdk", "\u7eaf\u9884\u5224\u63a5\u53e3(oaid+ip+ua)\u62a5\u9519\u91cd\u8bd5\u4e00\u6b21");
                prejudgeRequesting = false;
                requestPrejudge();
            } else {
                PrejudgeNatureBean bean = new PrejudgeNatureBean();
                bean.code = 500;
                notifyPrejudgeCallbacks(bean);
                prejudgeRequesting = false;
            }
        };
        // The body carries only the URL-encoded web and HTTP user agents. Empty ones are left out,
        // so the body can be an empty JSON object.
        String attributionUrl = attrRequest.getUrl("/api/predictAttribution");
        try {
            JSONObject postBody = new JSONObject();
            String uaWeb = Machine.getUserAgentWeb();
            String uaHttp = Machine.getUserAgentHttp();
            if (!TextUtils.isEmpty(uaWeb)) {
                // UA 经 URL 编码后上传
                postBody.put("uaWeb", URLEncoder.encode(uaWeb));
            }
            if (!TextUtils.isEmpty(uaHttp)) {
                postBody.put("uaHttp", URLEncoder.encode(uaHttp));
            }
            ApiRequest.RequestBuilder builder = attrRequest.requestBuilder();
            builder.url = attributionUrl;
            builder.requestData = postBody;
            builder.successListener = successListener;
            builder.errorListener = errorListener;
            builder.method = Request.Method.POST;
            builder.build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void requestAttribution() {
        // Blocks a second prejudge-attribution call while one is in flight; both callbacks clear
        // the flag.
        if (attributionRequestQueued) {
            return;
        }
        attributionRequestQueued = true;
        // The false argument selects the non-activation form. One response is parsed twice: as a
        // DeviceActivateBean for the privacy controller, and as a PrejudgeNatureBean for the
        // queued callbacks.
        new AppStartRequest(SceneAdSdk.getApplication().getApplicationContext()).requestAppStart(
            false,
            object -> {
                LogUtils.logd("xmscenesdk", "\u9884\u5224\u5f52\u56e0\u63a5\u53e3\u6210\u529f " + object);

                DeviceActivateBean activateBean = JSON.parseObject(object.toString(), DeviceActivateBean.class);
                activateBean.code = 200;
                PrivacyController.getInstance().onDeviceActivated(activateBean);

                PrejudgeNatureBean bean = JSON.parseObject(object.toString(), PrejudgeNatureBean.class);
                bean.code = 200;
                // Here doAfterAgreed takes the natural flag from the activation bean, which is
                // parsed from the same body.
                bean.doAfterAgreed = PrivacyAgreementManager.getInstance().hasAgreedPrivacy || !activateBean.isNatureChannel;
                applyChannel(AttributionManager.this, bean.activityChannel, bean.isNatureChannel, !bean.isNatureChannel);
                notifyPrejudgeCallbacks(bean);
                attributionRequestQueued = false;
            },
            error -> {
                LogUtils.loge("xmscenesdk", "\u9884\u5224\u5f52\u56e0\u63a5\u53e3\u62a5\u9519 " + error.getMessage());
                // Same single-retry rule as requestPrejudge, counted separately in
                // attributionRetryCount.
                if (attributionRetryCount == 0) {
                    attributionRetryCount++;
                    LogUtils.loge("xmscenesdk", "\u9884\u5224\u5f52\u56e0\u63a5\u53e3\u62a5\u9519\u91cd\u8bd5\u4e00\u6b21");
                    attributionRequestQueued = false;
                    requestAttribution();
                } else {
                    PrejudgeNatureBean bean = new PrejudgeNatureBean();
                    bean.code = 500;
                    notifyPrejudgeCallbacks(bean);
                    attributionRequestQueued = false;
                }
            }
        );
    }

    /**
     * 预判是否自然量。
     * 已有缓存渠道且不强制请求时直接回调缓存结果，否则请求预判接口并缓存回调。
     *
     * @param callback          预判回调
     * @param withActivityStart 为true时忽略缓存的渠道，重新请求
     */
    public void prejudge(IPrejudgeNatureCallback callback, boolean withActivityStart) {
        // With inner attribution switched off, this returns without answering the callback.
        if (SceneAdSdk.getParams() != null && !SceneAdSdk.getParams().isEnableInnerAttribution()) {
            LogUtils.loge("xmscenesdk", "sdk\u88ab\u8bbe\u7f6e\u4e0d\u5f00\u542f\u5f52\u56e0\uff0c\u4e0d\u8d70\u9884\u5224\u6d41\u7a0b");
            return;
        }
        // A cached channel is answered at once in the else branch, unless withActivityStart forces
        // a fresh request.
        if (withActivityStart || TextUtils.isEmpty(sourceChannel)) {
            // 没有网络直接返回
            if (!Machine.isNetworkOK(SceneAdSdk.getApplication().getApplicationContext())) {
                PrejudgeNatureBean bean = new PrejudgeNatureBean();
                bean.code = -1;
                callback.attributionCallback(bean);
                return;
            }
            // Under restriction the pure prejudge is used; it waits only for SDK readiness, not
            // for privacy consent.
            if (PrivacyAgreementManager.getInstance().restricted) {
                if (callback != null) {
                    // The list normally comes from the constructor; a new one is created only if
                    // the field was set to null.
                    if (prejudgeCallbacks == null) {
                        prejudgeCallbacks = new ArrayList<>();
                    }
                    prejudgeCallbacks.add(callback);
                }
                if (sdkReady) {
                    requestPrejudge();
                } else {
                    prejudgePending = true;
                }
            } else {
                // A refused privacy agreement answers -2 at once without queuing.
                if (attributionDisabled) {
                    PrejudgeNatureBean bean = new PrejudgeNatureBean();
                    bean.code = STATUS_ERROR_CHECK_CALL_BACK_AGREE_PRIVACY_POLICY;
                    callback.attributionCallback(bean);
                    return;
                }
                if (callback != null) {
                    if (prejudgeCallbacks == null) {
                        prejudgeCallbacks = new ArrayList<>();
                    }
                    prejudgeCallbacks.add(callback);
                }
                // Needs both consent and SDK readiness. Until then the callback waits in the
                // queue, and prejudgePending tells onPrivacyChanged or ActivateStepRunnable to
                // send the request later.
                if (privacyAgreed && sdkReady) {
                    requestAttribution();
                } else {
                    prejudgePending = true;
                }
            }
        } else {
            // Cached answer: code 200 with the stored channel and natural flag, and doAfterAgreed
            // computed by the same rule as the request paths.
            PrejudgeNatureBean bean = new PrejudgeNatureBean();
            bean.code = 200;
            bean.activityChannel = sourceChannel;
            bean.isNatureChannel = isNatureChannel;
            bean.doAfterAgreed = PrivacyAgreementManager.getInstance().hasAgreedPrivacy || !isNatureChannel;
            callback.attributionCallback(bean);
        }
    }
}
