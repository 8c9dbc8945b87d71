package listener;

/** Called once when a cache flush step is done. */
public interface FinishListener {
    void onFinish();
}
