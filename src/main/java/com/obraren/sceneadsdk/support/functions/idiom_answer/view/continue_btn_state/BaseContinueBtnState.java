package com.obraren.sceneadsdk.support.functions.idiom_answer.view.continue_btn_state;

import com.obraren.sceneadsdk.support.functions.idiom_answer.view.IResultDialog;

/** What the result dialog's continue button does in one state of the answer. */
public abstract class BaseContinueBtnState {
    public final IResultDialog resultDialog;

    public BaseContinueBtnState(IResultDialog resultDialog) {
        this.resultDialog = resultDialog;
    }

    public abstract void onContinueClick();
}
