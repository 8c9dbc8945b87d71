package com.obraren.sceneadsdk.support.functions.signInDialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.utils.common.ProductUtils;
import com.obraren.sceneadsdk.base.dialog.AnimationDialog;

import org.json.JSONObject;

import java.util.Timer;
import java.util.TimerTask;

import app.ui.signin.SignInCountdownTask;
import app.ui.signin.SignInDialogHideTask;

/**
 * The "signInDialog" launch: the coin the sign-in gave. Its button counts down the seconds before
 * it may close the dialog ("3s", "2s", "1s", then "我知道了"); the tip under the coin hides after
 * two seconds.
 */
public class SignInDialog extends AnimationDialog {
    public int countdownSeconds = 3;
    public final TextView countdownButton;
    public final View hideView;
    public Timer countdownTimer;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public SignInDialog(Context context, String jsonData) {
        super(context, R.layout.scenesdk_sign_in_dialog);
        int coin = 0;
        try {
            coin = new JSONObject(jsonData).optInt("coin");
        } catch (Exception ignored) {
        }
        ((TextView) mDialogView.findViewById(R.id.sign_in_coin)).setText(context.getString(R.string.scenesdk_sign_in_coin, coin, ProductUtils.getRewardUnit()));
        hideView = mDialogView.findViewById(R.id.sign_in_tip);
        countdownButton = mDialogView.findViewById(R.id.sign_in_btn);
        countdownButton.setText(countdownSeconds + "s");
        countdownButton.setOnClickListener(v -> {
            if (countdownSeconds <= 0) dismiss();
        });
    }

    @Override
    public void show() {
        super.show();
        countdownTimer = new Timer();
        countdownTimer.schedule(new CountdownTick(this), 1000, 1000);
        countdownTimer.schedule(new HideTipTask(this), 2000);
    }

    /** A second less, shown on the button on the main thread. */
    public static class CountdownTick extends TimerTask {
        public final SignInDialog signInDialog;

        public CountdownTick(SignInDialog signInDialog) {
            this.signInDialog = signInDialog;
        }

        @Override
        public void run() {
            signInDialog.countdownSeconds--;
            signInDialog.handler.post(new SignInCountdownTask(this));
        }
    }

    /** Hides the tip on the main thread. */
    public static class HideTipTask extends TimerTask {
        public final SignInDialog signInDialog;

        public HideTipTask(SignInDialog signInDialog) {
            this.signInDialog = signInDialog;
        }

        @Override
        public void run() {
            signInDialog.handler.post(new SignInDialogHideTask(this));
        }
    }
}
