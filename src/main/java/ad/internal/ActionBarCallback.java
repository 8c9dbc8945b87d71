package ad.internal;

/** Runs the action-bar button at an index (also named ActionBarCallbackImpl; ActionBarButtonPresenter is the one). */
public interface ActionBarCallback {
    void onButtonClick(int index);
}
