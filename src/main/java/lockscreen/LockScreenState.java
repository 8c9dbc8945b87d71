/*
 * Plain holder of the charging flag, battery level and charge fraction behind LockScreenView.
 */
package lockscreen;

public final class LockScreenState implements LockScreenView {

    public boolean charging = false;
    public float chargeLevel = 0.0F;
    public int level = 0;

    @Override
    public void setClickable(boolean b) {
        // isVisible returns this value, so visibility follows the charging flag.
        charging = b;
    }

    @Override
    public void setProgress(int p) {
        level = p;
    }

    @Override
    public void setScale(float scale) {
        // The fraction as ChargeReceiver computes it: level divided by scale.
        chargeLevel = scale;
        if (!(scale < 0.8F)) {
            int compare = scale < 1.0F ? -1 : scale == 1.0F ? 0 : 1;
        }
    }

    @Override
    public int getProgress() {
        return level;
    }

    @Override
    public boolean isVisible() {
        return charging;
    }

    @Override
    public float getScale() {
        return chargeLevel;
    }
}
