package lockscreen;

// The charge state shown on the lock screen: charging (clickable/visible), level (progress), level/scale (scale).
public interface LockScreenView {
    void setClickable(boolean charging);

    void setProgress(int level);

    void setScale(float scale);

    int getProgress();

    boolean isVisible();

    float getScale();
}
