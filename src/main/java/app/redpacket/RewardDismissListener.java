/*
 * When the reward dialog closes, copies the awarded coin total from the loader's cached response
 * into the fragment's coin text, so the fragment shows the count held after the dialog.
 */
package app.redpacket;

import android.content.DialogInterface;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BqGameFragment;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;

import ad.internal.BaoQuGameLoader;

public final class RewardDismissListener implements DialogInterface.OnDismissListener {
    public final BqGameFragment fragment;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        BqGameFragment fragment = this.fragment;
        final int i = BqGameFragment.fragmentId;
        BaoQuGameResponse simpleResponse = BaoQuGameLoader.getInstance().cachedResponse;
        // No cached response leaves the text as it was; a missing text view is skipped as well.
        if (simpleResponse != null) {
            int awardedCoin = simpleResponse.getAwardedRedPacketCoin();
            TextView textView = fragment.rewardCoinText;
            if (textView != null) {
                textView.setText(String.valueOf(awardedCoin));
            }
        }
    }

    public RewardDismissListener(BqGameFragment bqGameFragment) {
        this.fragment = bqGameFragment;
    }
}
