/*
 * Deprecated AdSettings with fixed answers: clickable, skippable, enabled and closable report
 * true; forced, rewardable and visible report false; limit and interval read 0. Every setter
 * discards its value, so no getter ever changes.
 */
package app.ads.api;

@Deprecated
public class NoopAdConfig implements AdSettings {
    @Override
    public boolean isClickable() {
        return true;
    }

    @Override
    public boolean isSkippable() {
        return true;
    }

    @Override
    public boolean isForced() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isClosable() {
        return true;
    }

    @Override
    public boolean isRewardable() {
        return false;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public int getLimit() {
        return 0;
    }

    /**
     * Ignored; getLimit keeps returning 0.
     */
    @Override
    public void setLimit(int adCount) {

    }

    @Override
    public int getInterval() {
        return 0;
    }

    @Override
    public void setInterval(int retryCount) {

    }

    @Override
    public void setVisible(boolean enabledFlag) {

    }
}
