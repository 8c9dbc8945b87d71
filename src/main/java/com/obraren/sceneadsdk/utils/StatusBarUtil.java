package com.obraren.sceneadsdk.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class StatusBarUtil {
    /** 透明状态栏，内容延伸到状态栏下 */
    public static void setTranslate(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
