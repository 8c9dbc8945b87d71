/*
 * Mutable ad display settings behind the app.ads.api.AdSettings interface, whose getters return
 * the public fields directly. clickable, visible, skippable and closable default to true, enabled
 * and forced to false, and interval and limit to 0. isRewardable always returns false, and only
 * interval, limit and visible have setters.
 */
package app.ad.model;


/**
 *
 * 广告配置设置类
 *
 */
public class AdSettings implements app.ads.api.AdSettings {
    public boolean enabled;
    public boolean forced;
    public boolean clickable = true;
    public int interval;
    public int limit;
    public boolean visible = true;
    public boolean skippable = true;
    public boolean closable = true;

    /**
     * Holder gives each owner its own AdSettings instance with these defaults.
     */
    public static final class Holder{
        public AdSettings settings = new AdSettings();
    }

    @Override
    public int getLimit() {
        return limit;
    }

    @Override
    public int getInterval() {
        return interval;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isForced() {
        return forced;
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    @Override
    public boolean isRewardable() {
        return false;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean isSkippable() {
        return skippable;
    }

    @Override
    public boolean isClosable() {
        return closable;
    }

    @Override
    public void setInterval(int interval) {
        this.interval = interval;
    }

    @Override
    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public void setVisible(boolean visible){
        this.visible = visible;
    }
}
