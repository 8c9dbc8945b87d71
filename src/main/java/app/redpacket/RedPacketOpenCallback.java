/*
 * Handles the answer to an open request: it clears the presenter's requesting flag, refreshes the
 * presenter through updateState, then shows the SDK's general winning dialog for the opened red
 * packet. Before the dialog appears it stores a RedPacketDoubleRequest in
 * SceneAdHelper.moduleState with the coins multiplied by the response's multiple, so 50 coins at
 * multiple 2 give 100.
 */
package app.redpacket;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.GeneralWinningDialogBean;

import ad.internal.RedPacketDoubleRequest;
import ad.stats.ModuleInfo;
import lockscreen.SceneAdHelper;
import net.lorralin.ResultCallback;

public class RedPacketOpenCallback implements ResultCallback {
    public final RedPacketProgressPresenter presenter;

    @Override
    public void onFail(String error) {
        // Clearing the flag on failure lets the next grab retry the open.
        this.presenter.requesting = false;
    }

    @Override
    public void onSuccess(Object response) {
        BaoQuGameResponse baoQuGameResponse = (BaoQuGameResponse) response;
        RedPacketProgressPresenter presenter = this.presenter;
        // Cleared first, so a later grab can open the next red packet even if the dialog steps
        // below throw.
        presenter.requesting = false;
        app.redpacket.RedPacketProgressPresenter.updateState(presenter, baoQuGameResponse);

        RedPacketProgressPresenter presenter2 = this.presenter;

        int redPacketCoin = baoQuGameResponse.getRedPacketCoin();
        int multiple = baoQuGameResponse.getRedPacketMultiple();

        GeneralWinningDialogBean bean = new GeneralWinningDialogBean();
        bean.setReward(redPacketCoin);
        bean.setIsShowDoubleBtn(1);
        bean.setPosition("203");
        bean.setIsShowMoreBtn(1);
        bean.setStartFrom("豹趣游戏");
        bean.setCoinFrom("豹趣游戏");
        bean.setMoreBtnJumpType(-1);
        bean.setMultiple(String.valueOf(multiple));
        bean.setMoreBtnText("继续玩玩");

        // Remembers the reward so the winning dialog can request the doubled amount.
        SceneAdHelper.moduleState = new RedPacketDoubleRequest(
                baoQuGameResponse.getRedPacketBusinessId(),
                baoQuGameResponse.getRedPacketId(),
                redPacketCoin * multiple
        );
        // Reads the presenter's view directly, so the view must be set when the response arrives.
        ModuleInfo adPath = presenter2.view.getAdPath();

        SceneAdSdk.showGeneralWinningDialog(bean, adPath);
    }

    public RedPacketOpenCallback(RedPacketProgressPresenter redPacketProgressPresenter) {
        presenter = redPacketProgressPresenter;
    }
}
