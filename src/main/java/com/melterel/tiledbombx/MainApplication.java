package com.melterel.tiledbombx;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import androidx.work.Configuration;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * The app: starts the ad SDK with the game's params. WorkManager (the SDK's usage heartbeat)
 * initializes itself with this app's configuration at its first use.
 */
public class MainApplication extends Application implements Configuration.Provider {
    private static MainApplication mainApplication;

    public static MainApplication getMainApplication() {
        return mainApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mainApplication = this;
        SceneAdParams params = new SceneAdParams();
        params.setPrdid(getString(R.string.start_prdid));
        params.setChannel(getString(R.string.start_channel));
        params.setCsjAppId(getString(R.string.start_csj_app_id));
        params.setBQGameAppid(getString(R.string.start_bqgame_app_id));
        params.setBQGameAppHost(getString(R.string.start_bqgame_app_host));
        params.setMainActivityClass(MainActivity.class);
        params.setNeedInitOaid(true);
        params.setDebug((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        SceneAdSdk.init(this, params);
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
