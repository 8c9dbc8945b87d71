/*
 * Handles the open-all result: shows a reward dialog for the response on the fragment's activity,
 * hooks a RewardDismissListener that refreshes the coin text on close, and sets the coin text
 * right away from the same response.
 */
package app.redpacket;

import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BqGameFragment;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BqGameRewardDialog;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;

import net.lorralin.ResultCallback;

public class RewardLoadCallback implements ResultCallback {
    public final BqGameFragment fragment;

    public RewardLoadCallback(BqGameFragment bqGameFragment) {
        this.fragment = bqGameFragment;
    }

    @Override
    public void onSuccess(Object response) {
        BaoQuGameResponse baoQuGameResponse = (BaoQuGameResponse) response;
        BqGameFragment fragment = this.fragment;
        final int i = BqGameFragment.fragmentId;
        BqGameRewardDialog dialog = new BqGameRewardDialog(fragment.getActivity(), fragment.adPath);
        // The listener is set before show, so it is already in place for any dismissal.
        dialog.setOnDismissListener(new RewardDismissListener(fragment));
        dialog.show(baoQuGameResponse);

        int awardedCoin = baoQuGameResponse.getAwardedRedPacketCoin();
        TextView textView = fragment.rewardCoinText;
        if (textView != null) {
            textView.setText(String.valueOf(awardedCoin));
        }
    }

    /**
     * Failures show no dialog and change no text.
     */
    @Override
    public void onFail(String error) {
    }
}
