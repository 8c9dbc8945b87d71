package app.ads.api;

@Deprecated
public class NoopAdConfig implements AdSettings {
    @Override
    public boolean isAutoLoad() {
        return true;
    }

    @Override
    public boolean isSkippable() {
        return true;
    }

    @Override
    public boolean isVideoAd() {
        return false;
    }

    @Override
    public boolean isEnabledFlag() {
        return true;
    }

    @Override
    public boolean isPreloaded() {
        return true;
    }

    @Override
    public boolean isFailed() {
        return false;
    }

    @Override
    public boolean isShowing() {
        return false;
    }

    @Override
    public int getMaxCount() {
        return 0;
    }

    @Override
    public void setMaxCount(int adCount) {

    }

    @Override
    public int getRetryCount() {
        return 0;
    }

    @Override
    public void setRetryCount(int retryCount) {

    }

    @Override
    public void setCacheEnabled(boolean enabledFlag) {

    }
}
