/*
 * Holds immutable SDK options copied once from a Builder whose public fields are set directly and
 * then passed to the constructor.
 */
package app.tracker;

public class ConfigOptions {
    public final String appKey;
    public final String domain;
    public final String[] fallbackHosts;
    public final String[] hosts;
    public final String appName;
    public final String channel;

    public ConfigOptions(Builder builder) {
        this.appKey = builder.appKey;
        this.domain = builder.domain;
        // The array reference is shared, not copied, so later changes to the builder's array show
        // here.
        this.fallbackHosts = builder.fallbackHosts;
        this.hosts = null;
        this.appName = builder.appName;
        this.channel = builder.channel;
    }


    public static class Builder {
        public String appKey;
        public String domain;
        public String[] fallbackHosts;
        public String appName;
        public String channel;
        public String extra;

    }
}
