package com.obraren.sceneadsdk.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.pelnedex.support.HideTipRunnable;
import task.thread.ThreadUtils2;

/**
 * The tip the host gives for a playing video ad (AdWorkerParams.videoTips), shown over the video
 * for at most 5 s.
 */
public class VideoAdFloatController {
    private static volatile VideoAdFloatController instance;
    private final Context context;
    private Toast toast;

    private VideoAdFloatController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static VideoAdFloatController getIns(Context context) {
        if (instance == null) {
            synchronized (VideoAdFloatController.class) {
                if (instance == null) {
                    instance = new VideoAdFloatController(context);
                }
            }
        }
        return instance;
    }

    public void showTip(String tip) {
        if (TextUtils.isEmpty(tip)) {
            return;
        }
        hideTip();
        toast = Toast.makeText(context, tip, Toast.LENGTH_LONG);
        toast.show();
        ThreadUtils2.postMainDelayed(new HideTipRunnable(this), 5000);
    }

    public void hideTip() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
