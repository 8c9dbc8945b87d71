/*
 * Runs the SDK's post-init steps in a fixed order. When keep-alive applies and the account is not
 * logged out, it stores the notification text and show flag, registers a sync account with
 * periodic sync and schedules the notification detail loader. It then requests ad-source config,
 * applies the one-pixel flag and completes the LS module init. Next it records or checks the
 * first-open time to decide whether to fetch the pre-download list, and fetches OAID and IMEI when
 * configured. Finally it re-arms the heartbeat alarm with id 4.
 */
package ad.sdk.internal;

import android.accounts.Account;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.config.SdkConfigController;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.predownload.PreDownloadRepository;
import com.obraren.sceneadsdk.adcore.utils.common.ProductUtils;
import com.obraren.sceneadsdk.base.services.IModuleLSService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import app.pelnedex.support.AccountManager2;
import app.util.AccountNameProvider;
import text.TextBuilder;
import residentnotice.HeartbeatManager;
import residentnotice.HeartbeatRegistry;
import residentnotice.HeartbeatTickListener;
import residentnotice.NotificationDetailLoader;
import lockscreen.SceneAdHelper;
import predownload.PreloadConfigCallback;
import app.service.registry.ServiceRegistry;
import task.thread.ThreadUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.keep.NetHolder;

/**
 * SDK初始化任务
 *
 */
public final class SdkInitTask implements Runnable {

    /**
     * Application对象
     */
    public final Application application;

    public SdkInitTask(Application application) {
        this.application = application;
    }

    @Override
    public final void run() {
        //替换通知栏内容
        if (SceneAdSdk.c == null || SceneAdSdk.c.isNeedKeeplive()) {
            // Reached when c is null or reports that keep-alive is needed; the account manager
            // returned here is not kept.
            AccountManager2.getInstance(this.application);
            // A stored ACCOUNT_IS_LOGOUT flag skips all notification and account setup below; it
            // defaults to false, so a fresh install goes ahead.
            boolean isLogout = SceneAdSdk.getApplication().getSharedPreferences("scene_adk_account", Context.MODE_PRIVATE).getBoolean("ACCOUNT_IS_LOGOUT", false);
            if (!isLogout) {
                // str stays empty unless a known main product ID maps to a default slogan.
                String str = "";
                if (SceneAdSdk.getParams() != null) {
                    String notificationContent = SceneAdSdk.getParams().getNotificationContent();
                    // Only blank configured content is replaced; for example, blank content with
                    // main product JDD_PRD_ID becomes the bookkeeping slogan, while an unlisted
                    // product gives an empty string.
                    if (StringUtils.isTrimEmpty(notificationContent)) {
                        String prdid = SceneAdSdk.getPrdid();
                        String mainPrdid = ProductUtils.getMainPrdid(prdid);
                        if (!StringUtils.isTrimEmpty(mainPrdid)) {
                            if (ProductUtils.JDD_PRD_ID.equals(mainPrdid)) {
                                str = "保持记账良好习惯";
                            } else if (ProductUtils.QZX_PRD_ID.equals(mainPrdid)) {
                                str = "购物先上趣专享";
                            } else if (ProductUtils.FINEVIDEO_PRD_ID.equals(mainPrdid)) {
                                str = "做特效弹指间";
                            } else if (ProductUtils.CZWY_PRD_ID.equals(mainPrdid)) {
                                str = "养车年省5000元";
                            }
                            notificationContent = str;
                        } else {
                            // A blank main product ID also leaves the content empty.
                            notificationContent = str;
                        }
                    }
                    // The resolved text is saved even when empty, before the show flag is stored.
                    SceneAdHelper.saveNftContent(this.application, notificationContent);
                    boolean isCanShowNotification = SceneAdSdk.getParams().isCanShowNotification();
                    // ensureOtherStore runs first so that otherStore is set before its preferences
                    // are written.
                    SceneAdHelper.ensureOtherStore(this.application);
                    TextBuilder.putBoolean(SceneAdHelper.otherStore.preferences, "adSdkServiceCanShowNft", isCanShowNotification);
                }
                // Failures in account registration or sync setup are printed and swallowed, so the
                // remaining init steps still run.
                try {
                    SceneAdHelper.registerAccount(this.application);
                    String accountName = AccountNameProvider.getAccountName(this.application, this.application.getPackageName());
                    Account account = new Account(accountName, this.application.getString(R.string.account_type));
                    String authority = this.application.getString(R.string.content_authority);
                    // The account is made syncable for the app's content authority with automatic
                    // sync on, and a periodic sync is requested with a period value of 1.
                    ContentResolver.setIsSyncable(account, authority, 1);
                    ContentResolver.setSyncAutomatically(account, authority, true);
                    ContentResolver.addPeriodicSync(account, authority, new Bundle(), 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The detail loader runs on a background thread 8000 ms later, and only on this
                // keep-alive, not-logged-out path.
                ThreadUtils2.postBackgroundDelayed(new NotificationDetailLoader(this.application), 8000);
            }
        }
        /*
          广告源SDK配置
         */
        SdkConfigController.getInstance(this.application).requestConfig(null);

        // Ad-source config is requested on every run, outside the keep-alive block; the one-pixel
        // flag is set only when c exists.
        if (SceneAdSdk.c != null) {
            NetHolder.setEnableOnePixelActivity(SceneAdSdk.c.isEnableKeepLiveOnePixelActivity());
        }

        ((IModuleLSService) ServiceRegistry.services.get(IModuleLSService.class.getCanonicalName())).afterOtherServiceInit();
        // First-open time lives in "scenesdkother", and a missing value reads as 0.
        long firstOpenTime = this.application.getSharedPreferences("scenesdkother", Context.MODE_PRIVATE).getLong("key_ad_guide_first_open_app_time", 0);
        int hours;
        // On the first run the current time is written and the hour gap counts as 0, so the
        // pre-download list is not requested on that run.
        if (firstOpenTime <= 0) {
            this.application.getSharedPreferences("scenesdkother", Context.MODE_PRIVATE).edit().putLong("key_ad_guide_first_open_app_time", System.currentTimeMillis()).apply();
            hours = 0;
        } else {
            // Whole hours since first open, truncated; for example, 90,000,000 ms elapsed gives
            // 90,000 s, which is 25 h.
            hours = (int) (((System.currentTimeMillis() - firstOpenTime) / 1000) / 3600);
        }
        //判断预下载名单配置开关
        if (hours < 24) {
            LogUtils.logw((String) null, "离首次启动时间没超过24小时，不请求预下载名单，当前小时差 ： " + hours);
        } else {
            // Reached at 24 or more whole hours, such as the 25 above; the fetch gets a callback
            // bound to the application.
            PreDownloadRepository.getInstance().getPreloadConfig(this.application, new PreloadConfigCallback(this.application));
        }
        // OAID and IMEI fetching each depend on their own flag in c, and both are skipped when c
        // is null.
        if (SceneAdSdk.c != null && SceneAdSdk.c.isNeedInitOaid()) {
            SceneAdSdk.autoGetOAID();
        }
        if (SceneAdSdk.c != null && SceneAdSdk.c.isNeedRequestIMEI()) {
            SceneAdSdk.autoGetIMEI();
        }
        if (SceneAdSdk.c != null) {
            SceneAdSdk.a();
        }
        //开启保活机制心跳任务监听
        HeartbeatManager heartbeatManager = SceneAdHelper.keepLiveNotifier;
        // An existing manager has its id-4 alarm cancelled and removed before the alarm is
        // re-armed below.
        if (heartbeatManager != null) {
            HeartbeatManager.HeartbeatTask heartbeatTask = heartbeatManager.heartbeatTasks.get(4);
            if (heartbeatTask != null) {
                heartbeatManager.alarmManager.cancel(heartbeatTask.pendingIntent);
                heartbeatManager.heartbeatTasks.remove(4);
            }
        } else {
            // With no manager yet, the registry singleton is created lazily, and the "heartbeat"
            // manager is looked up or created under the registry's lock, then cached in
            // keepLiveNotifier.
            Application sdkApplication = SceneAdSdk.getApplication();
            if (HeartbeatRegistry.instance == null) {
                HeartbeatRegistry.instance = new HeartbeatRegistry(sdkApplication);
            }
            HeartbeatRegistry heartbeatRegistry = HeartbeatRegistry.instance;
            if (!TextUtils.isEmpty("heartbeat")) {
                synchronized (heartbeatRegistry.managers) {
                    heartbeatManager = heartbeatRegistry.managers.get("heartbeat");
                    if (heartbeatManager == null) {
                        // The alarm action is built from the package name, so each app gets its
                        // own heartbeat action.
                        heartbeatManager = new HeartbeatManager(heartbeatRegistry.context,
                                heartbeatRegistry.context.getPackageName() + ".common.action.alarm.heartbeat");
                        heartbeatRegistry.managers.put("heartbeat", heartbeatManager);
                    }
                }
            }
            SceneAdHelper.keepLiveNotifier = heartbeatManager;
        }
        Date date = new Date();
        // The log line starts with the local time in yyyy-MM-dd HH:mm:ss form.
        SceneAdHelper.writeHeartbeatLog(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date) + " 开始心跳定时器");
        HeartbeatTickListener tickListener = new HeartbeatTickListener();
        // Request code 4, alarmId extra 4 and task key 4 all match, so the next run's removal step
        // finds and cancels this same alarm.
        try {
            Intent intent = new Intent(heartbeatManager.action);
            intent.putExtra("alarmId", 4);
            // FLAG_UPDATE_CURRENT keeps one pending intent per request code and refreshes its
            // extras.
            PendingIntent broadcast = PendingIntent.getBroadcast(heartbeatManager.context, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            //5分钟后触发心跳
            long triggerAt = System.currentTimeMillis() + 300000L;
            // On API 23 and up the RTC_WAKEUP alarm fires at the trigger time even in idle mode;
            // older versions get a 1,500,000 ms (25 minute) window starting at the trigger.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                heartbeatManager.alarmManager.setExactAndAllowWhileIdle(0, triggerAt, broadcast);
            } else {
                heartbeatManager.alarmManager.setWindow(0, triggerAt, 1500000L, broadcast);
            }
            // The task is stored with the pending intent, the tick listener, a true flag and the
            // 1,500,000 ms interval.
            heartbeatManager.heartbeatTasks.put(4, new HeartbeatManager.HeartbeatTask(broadcast, tickListener, true, 1500000L));
        } catch (Exception e) {
            // Failures while arming are printed and swallowed, ending the task without a stored
            // heartbeat entry.
            e.printStackTrace();
        }
    }

}
