package com.obraren.sceneadsdk.support.functions.idiom_answer.view.continue_btn_state;

import com.obraren.sceneadsdk.support.functions.idiom_answer.view.IResultDialog;
import com.obraren.sceneadsdk.support.views.CommonRewardGiftView;

import answer.reward.RewardAnimationEndListener;

/** A right answer with more reward: continue plays the gift animation; when it ends, the dialog shows its interaction and closes. */
public class AnswerRightMoreState2 extends BaseContinueBtnState {
    public final CommonRewardGiftView giftView;

    public AnswerRightMoreState2(IResultDialog resultDialog, CommonRewardGiftView giftView) {
        super(resultDialog);
        this.giftView = giftView;
    }

    @Override
    public void onContinueClick() {
        giftView.play(new RewardAnimationEndListener(this));
    }
}
