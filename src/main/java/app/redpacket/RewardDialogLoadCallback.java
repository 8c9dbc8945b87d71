/*
 * Fills the reward dialog's two texts from a loaded game response: the extra-reward line uses the
 * red-packet coin and the today line uses the awarded coin, each followed by the reward unit from
 * ProductUtils.
 */
package app.redpacket;

import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BqGameRewardDialog;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.utils.common.ProductUtils;

import java.util.Locale;

import net.lorralin.ResultCallback;

public class RewardDialogLoadCallback implements ResultCallback {
    public final BqGameRewardDialog dialog;

    public RewardDialogLoadCallback(BqGameRewardDialog bqGameRewardDialog) {
        this.dialog = bqGameRewardDialog;
    }

    @Override
    public void onSuccess(Object response) {
        BaoQuGameResponse baoQuGameResponse = (BaoQuGameResponse) response;
        BqGameRewardDialog dialog = this.dialog;
        final int i = BqGameRewardDialog.dialogId;

        // Skips everything if the dialog is destroyed or the response is null; each text view is
        // also skipped on its own when missing.
        if (!dialog.isDestroy() && baoQuGameResponse != null) {
            TextView textView = this.dialog.extraRewardText;
            if (textView != null) {
                String s = ProductUtils.getRewardUnit();
                // With coin 30 this yields the extra-reward prefix followed by 30 and the unit;
                // Locale.CHINESE fixes how %d is formatted.
                String str = String.format(Locale.CHINESE, "额外奖励%d%s",
                        baoQuGameResponse.getRedPacketCoin(), s);
                textView.setText(str);
            }
            textView = this.dialog.awardedText;
            if (textView != null) {
                String s = ProductUtils.getRewardUnit();
                String str = String.format(Locale.CHINESE, "今天已获得%d%s",
                        baoQuGameResponse.getAwardedRedPacketCoin(), s);
                textView.setText(str);
            }
        }
    }

    /**
     * Failures leave the dialog texts unchanged.
     */
    @Override
    public void onFail(String error) {
    }
}
