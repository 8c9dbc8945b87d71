package app.ads.api;

// How an ad may be shown (app.ad.model.AdSettings holds it, NoopAdConfig is the default).
public interface AdSettings {
    boolean isEnabled();

    boolean isForced();

    boolean isClickable();

    boolean isVisible();

    void setVisible(boolean visible);

    boolean isSkippable();

    boolean isClosable();

    boolean isRewardable();

    int getInterval();

    void setInterval(int interval);

    int getLimit();

    void setLimit(int limit);
}
