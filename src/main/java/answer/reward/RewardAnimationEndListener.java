/*
 * When the reward gift animation ends, this shows the error interaction on the result dialog held
 * by the continue-button state and then closes that dialog.
 */
package answer.reward;

import com.obraren.sceneadsdk.support.functions.idiom_answer.view.IResultDialog;
import com.obraren.sceneadsdk.support.functions.idiom_answer.view.continue_btn_state.AnswerRightMoreState2;
import com.obraren.sceneadsdk.support.functions.idiom_answer.view.continue_btn_state.BaseContinueBtnState;
import com.obraren.sceneadsdk.support.views.CommonRewardGiftView;

/**
 * 奖励领取动画结束的监听器
 */
public final class RewardAnimationEndListener implements CommonRewardGiftView.IAnimationListener {

    public final AnswerRightMoreState2 state;

    public RewardAnimationEndListener(AnswerRightMoreState2 state) {
        this.state = state;
    }

    @Override
    public final void onEnd() {
        BaseContinueBtnState baseState = state;
        IResultDialog resultDialog = baseState.resultDialog;
        // A state with no dialog has nothing to show or close, so the callback does nothing.
        if (resultDialog != null) {
            //显示错误互动
            resultDialog.showErrInteraction();
            baseState.resultDialog.close();
        }
    }
}
