/*
 * A shared Runnable that shows a short toast through the application context. The toast tells the
 * user the install has finished and the trial reward can be claimed.
 */
package ad.internal;

import android.widget.Toast;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import app.widget.toast.ToastUtils;

/**
 * 安装完成的弹窗提示
 */
public final class InstallCompleteToast implements Runnable {

    public static final InstallCompleteToast INSTANCE = new InstallCompleteToast();

    @Override
    public final void run() {
        ToastUtils.makeToast(SceneAdSdk.getApplication(), "安装完成，可领取试玩奖励", Toast.LENGTH_SHORT).show();
    }
}
