package com.obraren.sceneadsdk.adcore.ad.loader.bqgame;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.utils.common.ProductUtils;

import ad.internal.BaoQuGameLoader;
import ad.stats.ModuleInfo;
import app.redpacket.RewardDialogLoadCallback;

/** Shows what opening all waiting red packets gave; the extra reward and today's total come from the hub's state. */
public class BqGameRewardDialog extends Dialog {
    public static int dialogId;
    public final ModuleInfo adPath;
    public final TextView rewardText;
    public final TextView extraRewardText;
    public final TextView awardedText;
    public boolean destroyed;

    public BqGameRewardDialog(Activity activity, ModuleInfo adPath) {
        super(activity);
        this.adPath = adPath;
        setContentView(R.layout.scenesdk_bqgame_reward_dialog);
        rewardText = findViewById(R.id.bqgame_reward_coin);
        extraRewardText = findViewById(R.id.bqgame_reward_extra);
        awardedText = findViewById(R.id.bqgame_reward_awarded);
        findViewById(R.id.bqgame_reward_close).setOnClickListener(v -> dismiss());
    }

    public void show(BaoQuGameResponse response) {
        rewardText.setText(getContext().getString(R.string.scenesdk_winning_reward, response.getRedPacketCoin(), ProductUtils.getRewardUnit()));
        show();
        BaoQuGameLoader.getInstance().loadGame(new RewardDialogLoadCallback(this));
    }

    public boolean isDestroy() {
        return destroyed;
    }

    @Override
    protected void onStop() {
        super.onStop();
        destroyed = true;
    }
}
