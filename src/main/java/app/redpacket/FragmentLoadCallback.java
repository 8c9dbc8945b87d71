/*
 * Applies a loaded game state to the game fragment: it shows or hides the red-packet view, sets
 * the coin total, and on a response with unopened red packets posts an open-all request whose
 * result goes to RewardLoadCallback. The fragment's openAllSent flag is the state shared between
 * calls that keeps that request to one per fragment.
 */
package app.redpacket;

import android.widget.TextView;

import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BqGameFragment;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

import ad.internal.BaoQuGameLoader;
import ad.internal.BaoQuGameErrorCallback;
import ad.internal.BaoQuGameResponseCallback;
import text.TextBuilder;
import net.lorralin.ApiRequest;
import net.lorralin.ResultCallback;

public class FragmentLoadCallback implements ResultCallback {
    public final BqGameFragment fragment;

    public FragmentLoadCallback(BqGameFragment bqGameFragment) {
        this.fragment = bqGameFragment;
    }

    @Override
    public void onSuccess(Object response) {
        BaoQuGameResponse baoQuGameResponse = (BaoQuGameResponse)response;
        BqGameFragment fragment = this.fragment;
        final int i = BqGameFragment.fragmentId;

        // A destroyed fragment gets no view updates and no request.
        if (!fragment.isDestroy()) {
            // The shown total is the awarded coin count; a count of 120 puts the text "120" into
            // rewardCoinText.
            int redPacketCoin = baoQuGameResponse.getAwardedRedPacketCoin();
            if (baoQuGameResponse.isRedPacketSwitch()) {

                TextView textView = this.fragment.rewardCoinText;

                if (textView != null) {
                    textView.setText(String.valueOf(redPacketCoin));
                }

                ViewUtils.show(this.fragment.redPacketView);
                BqGameFragment fragment2 = this.fragment;
                // Opens all pending red packets at once.
                if (baoQuGameResponse.isRedPacketSwitch() && baoQuGameResponse.getEnableRedPacketCount() > 0 && !fragment2.openAllSent) {
                    // The loader answers twice (its cache, then the server): only the first opens all.
                    fragment2.openAllSent = true;
                    BaoQuGameLoader requestManager = BaoQuGameLoader.getInstance();
                    RewardLoadCallback callBack = new RewardLoadCallback(fragment2);
                    String url = TextBuilder.join(new StringBuilder(), "scenead_activity_service",
                            "/api/ad/baoqu/game/redpacket/openAll");
                    ApiRequest.RequestBuilder requestBuilder = ApiRequest.builder(requestManager.context);
                    requestBuilder.url = url;
                    requestBuilder.method = Request.Method.POST;
                    // Success passes through BaoQuGameResponseCallback, which is also given the
                    // loader, before reaching RewardLoadCallback; failure goes through
                    // BaoQuGameErrorCallback to the same callback.
                    requestBuilder.successCallback = new BaoQuGameResponseCallback(requestManager, callBack);
                    requestBuilder.failureCallback = new BaoQuGameErrorCallback(callBack);
                    ApiRequest apiRequest = requestBuilder.build();
                    apiRequest.execute();
                }
            } else {
                // With the switch off the red-packet view is hidden and the open-all request is
                // not sent.
                ViewUtils.hide(this.fragment.redPacketView);
            }
        }
    }

    /**
     * Failures are ignored, leaving the red-packet view in whatever state it already had.
     */
    @Override
    public void onFail(String error) {
    }
}
