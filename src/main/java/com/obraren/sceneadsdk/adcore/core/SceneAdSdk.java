package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import org.json.JSONException;

import ad.sdk.internal.CdidListener;
import cn.shuzilm.core.Main;

import java.util.concurrent.CountDownLatch;

import ad.sdk.internal.SdkInitTask;
import app.analytics.SensorsLifecycleCallbacks;
import app.identity.OaidCallback;
import app.identity.OaidRequester;
import task.thread.ThreadUtils2;
import org.json.JSONObject;

/** The SDK's entry: init keeps the application and the host's params and starts the SDK. */
public final class SceneAdSdk {

    public static final String SDK_VERSION_NAME = "2.0.0.9";
    public static final int SDK_VERSION_CODE = 2009;

    /** The application (obfuscated name kept: callers read it). */
    public static Application a;

    /** The host's params. */
    public static SceneAdParams c;

    /** The device ids learnt so far. */
    public static MdidInfo h = new MdidInfo();

    /** Device ids: the OAID from MSA and the CDID from the device-id provider. */
    public static class MdidInfo {
        public String oaid;
        public String cdid;

        public String getOaid() {
            return oaid;
        }

        public String getCdid() {
            return cdid;
        }
    }

    /** Init's steps that others wait for: step 2 is the CDID being known. */
    public static final Steps n = new Steps();

    public static class Steps {
        public final CountDownLatch latch = new CountDownLatch(1);

        public void markStep(int step) {
            if (step == 2) latch.countDown();
        }
    }

    /**
     * Keeps the application and params, tracks app starts ($AppStart), then runs SdkInitTask on
     * the SDK's background thread.
     */
    public static void init(Application application, SceneAdParams params) {
        a = application;
        c = params;
        Utils.init(application);
        application.registerActivityLifecycleCallbacks(new SensorsLifecycleCallbacks());
        ThreadUtils2.postBackground(new SdkInitTask(application));
    }

    /** Reads the OAID: OaidListener keeps it and marks attribution ready (stage 3). */
    public static void autoGetOAID() {
        new OaidRequester((OaidCallback) code -> LogUtils.loge(null, "OAID not read: " + code)).request(a);
    }

    /** Apps can't read the IMEI since Android 10, so there is nothing to request. */
    public static void autoGetIMEI() {
        LogUtils.logi(null, "IMEI not available");
    }

    /** Asks the ShuMeng SDK for the CDID; CdidListener keeps it and marks step 2. */
    public static void a() {
        Main.getQueryID(a, getCurChannel(), "", 1, new CdidListener(a));
    }

    /**
     * Fills the ad pools of the positions the server says to preload. The ad module's AdPreLoader
     * (ad.loader.CachePreLoader) is found by name, as ServiceRegistry finds modules, so the SDK's
     * entry doesn't depend on the ad module being in the build.
     */
    public static void preLoadAd() {
        try {
            Object preLoader = Class.forName("ad.loader.CachePreLoader$SingletonHolder").getField("instance").get(null);
            preLoader.getClass().getMethod("preLoadAd").invoke(preLoader);
        } catch (ReflectiveOperationException e) {
            LogUtils.loge(null, "preLoadAd: " + e);
        }
    }

    public static boolean hasSdkInit() {
        return a != null;
    }

    public static Application getApplication() {
        return a;
    }

    public static SceneAdParams getParams() {
        return c;
    }

    public static boolean isDebug() {
        return c != null && c.isDebug();
    }

    public static String getPrdid() {
        return c == null ? null : c.getPrdid();
    }

    public static String getCurChannel() {
        return c == null ? null : c.getChannel();
    }

    public static String getWxAppId() {
        return c == null ? null : c.getWxAppId();
    }

    public static MdidInfo getMdidInfo() {
        return h;
    }

    public static void oaid(String oaid) {
        h.oaid = oaid;
    }

    public static void cdId(String cdid) {
        h.cdid = cdid;
    }

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    /** The header every backend request carries (JsonRequest sends it as Authorization). */
    public static JSONObject getRequestHeader() {
        JSONObject header = new JSONObject();
        try {
            header.put("prdId", getPrdid());
            header.put("deviceId", a == null ? null : Machine.getAndroidId(a));
            header.put("oaid", h.oaid);
            header.put("cdid", h.cdid);
            header.put("channel", getCurChannel());
            header.put("sdkVersion", SDK_VERSION_NAME);
            header.put("platform", "android");
        } catch (JSONException ignored) {
        }
        return header;
    }

    public static String createRequestHeaderStr(Context context) {
        return getRequestHeader().toString();
    }

    /** Where the user came from, as a launch's start_from says; statistics read it. */
    public static String startFrom;

    public static void setStartFrom(String from) {
        startFrom = from;
    }

    /** The "qzxSignInDialog" launch: handed to the support service's sign-in dialog. */
    public static void showQzxSignInDialog(com.obraren.sceneadsdk.base.beans.qzxsign.QzxSignInDialogBean bean, ad.stats.ModuleInfo moduleInfo) {
        ((com.obraren.sceneadsdk.base.services.ISupportService) app.service.registry.ServiceRegistry.services
                .get(com.obraren.sceneadsdk.base.services.ISupportService.class.getCanonicalName()))
                .showSignInDialog(com.alibaba.fastjson.JSON.toJSONString(bean), moduleInfo);
    }

    /** Shows a won reward (a red packet) in the general winning dialog. */
    public static void showGeneralWinningDialog(com.obraren.sceneadsdk.base.beans.GeneralWinningDialogBean bean, ad.stats.ModuleInfo moduleInfo) {
        com.obraren.sceneadsdk.support.functions.winningdialog.GeneralWinningDialog.show(a, bean, moduleInfo);
    }

    /** Installed packages reach the reward download tasks. */
    public static void registerInstallReceiver() {
        android.content.IntentFilter filter = new android.content.IntentFilter(android.content.Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        a.registerReceiver(new ad.internal.TaskInstallReceiver(), filter);
    }

    // Device ids, attribution, coins and WeChat.

    /** Told when attribution changes which ads the device may get (the ad-config owners register here). */
    public static final java.util.List<Runnable> outAdConfigListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static void refreshOutAdConfig() {
        for (Runnable listener : outAdConfigListeners) listener.run();
    }

    public static SceneAdFacade registerFacade(Context context, ISceneAdObserver observer) {
        return new SceneAdFacade(context, observer);
    }

    public static void unRegisterFacade(SceneAdFacade facade) {
        facade.observer = null;
    }

    public static void callWxLoginAuthorization(Context context, com.obraren.sceneadsdk.base.beans.wx.IWxCallback callback) {
        ad.internal.WeChatLoginManager.getInstance(context).authorize(context, callback);
    }

    /** No Alipay SDK is served: the authorisation fails at once. */
    public static void callAliLoginAuthorization(Activity activity, com.obraren.sceneadsdk.base.beans.wx.IWxCallback callback) {
        callback.onWxLoginAuthorizeResult(ad.internal.WeChatLoginManager.failure("Alipay authorisation unavailable"));
    }
}
