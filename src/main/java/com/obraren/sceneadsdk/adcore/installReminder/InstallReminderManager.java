package com.obraren.sceneadsdk.adcore.installReminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.installReminder.data.ConfigData;
import com.obraren.sceneadsdk.adcore.installReminder.data.InstallAppData;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.io.File;
import java.util.HashMap;

import ad.internal.ConfigRepository;
import app.util.AccountNameProvider;
import net.lorralin.ResultCallback;

/**
 * Reminds the user to install an ad's app: when the server's configuration has it on, a download
 * scanned here is checked after its delay, and an APK that is there but not installed gets a
 * notification that opens the installer.
 */
public class InstallReminderManager {
    public static final String CHANNEL = "install_reminder";
    public static volatile InstallReminderManager instance;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int notificationId;

    public static InstallReminderManager getInstance() {
        if (instance == null) {
            synchronized (InstallReminderManager.class) {
                if (instance == null) instance = new InstallReminderManager();
            }
        }
        return instance;
    }

    public void scan(InstallAppData data) {
        ConfigRepository.getInstance(SceneAdSdk.getApplication()).fetchConfig(new ResultCallback<ConfigData>() {
            @Override
            public void onSuccess(ConfigData config) {
                if (config != null && config.isOpen()) {
                    handler.postDelayed(() -> check(data, config), config.getDelaySeconds() * 1000L);
                }
            }

            @Override
            public void onFail(String message) {
            }
        });
    }

    /** Notifies when the APK is there and its package (if known) is not installed; true when it did. */
    public boolean check(InstallAppData data, ConfigData config) {
        Context context = SceneAdSdk.getApplication();
        File apk = data.getFilePath() == null ? null : new File(data.getFilePath());
        if (apk == null || !apk.isFile() || (data.getPackageName() != null && AccountNameProvider.isAppInstalled(context, data.getPackageName()))) {
            return false;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "安装提醒", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent install = new Intent(Intent.ACTION_VIEW).setDataAndType(AccountNameProvider.getApkUri(context, apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        builder.setSmallIcon(android.R.drawable.stat_sys_download_done).setContentTitle(apk.getName())
                .setContentText(config.getContent()).setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, install, PendingIntent.FLAG_IMMUTABLE));
        nm.notify(++notificationId, builder.build());
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_placement", data.getAdPlacement());
        params.put("ad_source", data.getAdSource());
        params.put("ad_type", data.getAdType());
        StatisticsManager.getIns(context).doStatistics("install_reminder_show", params);
        return true;
    }
}
