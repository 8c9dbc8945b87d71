package com.obraren.sceneadsdk.base.services;

import android.content.Context;
import android.content.Intent;

import ad.stats.ModuleInfo;
import app.base.ApplicationModule;

/** The SDK's support functions (withdraw, wheel, sign-in, idiom answer, their dialogs), found by ServiceRegistry. */
public interface ISupportService extends ApplicationModule {
    void launchWithdrawActivity(Context context);

    void openWheel(Context context, Intent intent);

    void launchIdiomAnswer(Context context, Intent intent);

    void openSignFuliActivity(Context context, Intent intent);

    void showSignInDialog(String jsonData, ModuleInfo moduleInfo);

    void showZjtxNewUserDialog(String config);

    void LaunchGeneralDialog(Context context, int version, String config, ModuleInfo moduleInfo);

    /** The JDD award dialog: the coins awarded and when. */
    void openJddDialog(Context context, int awardCoin, long awardTime, ModuleInfo moduleInfo);
}
