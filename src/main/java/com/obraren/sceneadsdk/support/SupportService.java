package com.obraren.sceneadsdk.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.support.functions.FunctionEntrance;
import com.obraren.sceneadsdk.support.functions.signInDialog.SignInDialog;

import ad.stats.ModuleInfo;
import app.base.BaseApplicationModule;

/** The support functions: each is the server's page (FunctionEntrance), the other dialogs included; the sign-in dialog shows over the top screen. */
public class SupportService extends BaseApplicationModule implements ISupportService {
    @Override
    public void launchWithdrawActivity(Context context) {
        FunctionEntrance.launchWithDrawActivity(context);
    }

    @Override
    public void openWheel(Context context, Intent intent) {
        FunctionEntrance.launchWheelActivity(context);
    }

    @Override
    public void launchIdiomAnswer(Context context, Intent intent) {
        FunctionEntrance.launchIdiomActivity(context);
    }

    @Override
    public void openSignFuliActivity(Context context, Intent intent) {
        FunctionEntrance.launch(context, "签到", "sign");
    }

    @Override
    public void showSignInDialog(String jsonData, ModuleInfo moduleInfo) {
        Activity top = SceneAdSdk.getTopActivity();
        if (top != null) new SignInDialog(top, jsonData).show();
    }

    @Override
    public void showZjtxNewUserDialog(String config) {
        FunctionEntrance.launch(mApplication, "新人奖励", "new_user_dialog");
    }

    @Override
    public void LaunchGeneralDialog(Context context, int version, String config, ModuleInfo moduleInfo) {
        FunctionEntrance.launch(context, "", "general_dialog");
    }

    @Override
    public void openJddDialog(Context context, int awardCoin, long awardTime, ModuleInfo moduleInfo) {
        FunctionEntrance.launch(context, "", "jdd_dialog");
    }
}
