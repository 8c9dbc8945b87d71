/*
 * Receives the game load started by the RedPacketProgressPresenter constructor and copies the
 * response into the presenter and its view through updateState; a failed load is ignored, leaving
 * the presenter's default counts and flags in place.
 */
package app.redpacket;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;

import net.lorralin.ResultCallback;

public class RedPacketInitCallback implements ResultCallback {
    public final RedPacketProgressPresenter presenter;

    @Override
    public void onFail(String error) {
    }

    @Override
    public void onSuccess(Object response) {
        BaoQuGameResponse baoQuGameResponse = (BaoQuGameResponse) response;
        RedPacketProgressPresenter presenter = this.presenter;
        app.redpacket.RedPacketProgressPresenter.updateState(presenter, baoQuGameResponse);
    }

    public RedPacketInitCallback(RedPacketProgressPresenter redPacketProgressPresenter) {
        this.presenter = redPacketProgressPresenter;
    }
}
