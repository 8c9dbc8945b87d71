package com.obraren.sceneadsdk.support.functions.idiom_answer.view;

/** The idiom answer's result dialog, as its continue-button states drive it. */
public interface IResultDialog {
    void showErrInteraction();

    void close();
}
