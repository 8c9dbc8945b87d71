/*
 * Decides whether the privacy dialog is needed, and tracks stored consent plus a restriction flag.
 * requestPrivacy continues directly when consent is stored or the channel is non-natural. For
 * natural traffic it goes through PrivacyController.check and PrivacyDialogCallback. When no
 * channel is known it runs a prejudge first and makes the same choice from its result.
 * updateAgreement sets the restriction flag; leaving restriction flushes buffered analytics events
 * and can start a fresh prejudge.
 */
package attribution;

import android.app.Activity;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.deviceActivate.IPrejudgeNatureCallback;
import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;
import com.obraren.sceneadsdk.privacyAgreement.IPrivacyAgreementCallback;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import privacy.PrivacyController;
import app.analytics.SensorsDataApi;
import storage.PrefStore;

import java.util.List;

public class PrivacyAgreementManager {

    /**
     * Double-checked singleton; constructing it also creates the AttributionManager singleton.
     */
    public static volatile PrivacyAgreementManager sInstance;

    public AttributionManager attributionManager;
    /**
     * 是否已经同意了隐私协议
     */
    public boolean hasAgreedPrivacy;

    /**
     * 当前隐私协议是否被同意
     */
    public boolean restricted = false;
    public PrefStore prefs;

    public PrivacyAgreementManager() {
        attributionManager = AttributionManager.getInstance();
        prefs = new PrefStore(SceneAdSdk.getApplication(), "scenesdkother");
        // Consent survives restarts through this key, which PrivacyAgreedRunnable writes when the
        // dialog is accepted.
        hasAgreedPrivacy = prefs.preferences.getBoolean("key_has_agree_privacy", false);
    }

    public static PrivacyAgreementManager getInstance() {
        if (sInstance == null) {
            synchronized (PrivacyAgreementManager.class) {
                if (sInstance == null) {
                    sInstance = new PrivacyAgreementManager();
                }
            }
        }
        return sInstance;
    }

    /***
     * 请求隐私协议：已同意或非自然量直接回调 doAfterAgreed，自然量弹出隐私协议弹窗
     */
    public void requestPrivacy(Activity activity, final IPrivacyAgreementCallback callback) {
        // While the controller intercepts, the activity and callback are parked only if it is
        // waiting and not finished; in every case the callback is not called here.
        if (PrivacyController.getInstance().intercepting) {
            // 暂存页面与回调，交由隐私控制器后续处理
            PrivacyController controller = PrivacyController.getInstance();
            if (!controller.finished && controller.waiting) {
                controller.pendingActivity = activity;
                controller.pendingCallback = callback;
            }
            return;
        }
        if (hasAgreedPrivacy) {
            //已经同意了
            callback.doAfterAgreed();
            return;
        }
        // A known channel decides at once; an empty one triggers a prejudge, and its result makes
        // the same natural or non-natural choice.
        if (!TextUtils.isEmpty(attributionManager.sourceChannel)) {
            if (attributionManager.isNatureChannel) {
                //自然量弹出隐私弹窗
                PrivacyController.getInstance().check(new PrivacyDialogCallback(this, activity, callback));
            } else {
                callback.doAfterAgreed();
            }
        } else {
            //走预判流程
            attributionManager.prejudge(new IPrejudgeNatureCallback() {
                @Override
                public void attributionCallback(PrejudgeNatureBean bean) {
                    if (bean.isNatureChannel) {
                        //自然量弹出隐私弹窗
                        PrivacyController.getInstance().check(new PrivacyDialogCallback(PrivacyAgreementManager.this, activity, callback));
                    } else {
                        callback.doAfterAgreed();
                    }
                }
            }, false);
        }
    }

    /**
     * 更新隐私协议状态
     *
     * @param isAgree   是否同意
     * @param isExpress 状态由同意变为不同意时是否重新请求预判
     */
    public void updateAgreement(boolean isAgree, boolean isExpress) {
        // Only a change from restricted to unrestricted triggers the work below; any other call
        // just stores the new value. For example, true then false flushes events, while false then
        // false does nothing more.
        boolean previousAgreeState = restricted;
        restricted = isAgree;
        // 判断更新之后状态
        if (previousAgreeState && !isAgree) {
            SensorsDataApi eventReporter = SensorsDataApi.Holder.INSTANCE;
            if (!isAgree) {
                // 刷新公共属性并补发缓存的事件
                eventReporter.readDeviceInfo();
                List<SensorsDataApi.PendingEvent> pendingEvents = eventReporter.pendingEvents;
                if (pendingEvents != null) {
                    for (SensorsDataApi.PendingEvent event : pendingEvents) {
                        eventReporter.track(event.type, event.name, event.properties);
                    }
                    eventReporter.pendingEvents.clear();
                }
            }
            // isAgree is always false on this path, so false is passed.
            StatisticsManager.getIns(SceneAdSdk.getApplication()).disableAndroidId(isAgree);
            // The fresh prejudge forces a request with withActivityStart true and uses a no-op
            // callback, so its result only updates the channel.
            if (isExpress) {
                // 重新请求预判
                AttributionManager.getInstance().prejudge(new IPrejudgeNatureCallback() {
                    @Override
                    public void attributionCallback(PrejudgeNatureBean bean) {
                    }
                }, true);
            }
        }
    }
}
