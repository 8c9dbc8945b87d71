/*
 * Receives the result of the add request posted when the bar fills. On success the bar restarts at
 * 0, or stays at 100 when the response says no more red packets can be obtained, and the presenter
 * is refreshed through updateState. Both success and failure clear submitting, so a later full bar
 * can post again.
 */
package app.redpacket;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;

import net.lorralin.ResultCallback;

public class RedPacketAddCallback implements ResultCallback {
    public final RedPacketProgressPresenter presenter;

    @Override
    public void onFail(String error) {
        this.presenter.submitting = false;
    }

    @Override
    public void onSuccess(Object response) {
        BaoQuGameResponse baoQuGameResponse = (BaoQuGameResponse) response;
        float percent = 0;

        if (0 >= baoQuGameResponse.getObtainableRedPacketCount()) {
            percent = 100;
        }
        this.presenter.requestManager.density = percent;

        RedPacketProgressPresenter presenter = this.presenter;
        app.redpacket.RedPacketProgressPresenter.updateState(presenter, baoQuGameResponse);

        this.presenter.submitting = false;
    }

    public RedPacketAddCallback(RedPacketProgressPresenter redPacketProgressPresenter) {
        this.presenter = redPacketProgressPresenter;
    }
}
