package com.obraren.sceneadsdk.statistics.solvalia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.solvalia.SolvaLiaManager;

/** A newly installed package may be one of the listed ones: report the installed list again. */
public class SolvaLiaReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SolvaLiaManager manager = SolvaLiaManager.getInstance();
        manager.uploadRequired = true;
        manager.pendingCheck = true;
        manager.loadPackages();
    }
}
