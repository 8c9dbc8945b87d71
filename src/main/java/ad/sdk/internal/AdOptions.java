/*
 * Process-wide holder of mutable ad flags (retry count, active, enabled), reached only through the
 * holder's single instance.
 */
package ad.sdk.internal;

public class AdOptions {

    public int retryCount = 0;

    public boolean active = false;

    public boolean enabled = true;

    /**
     * Private, so the holder's instance is the only one.
     */
    private AdOptions() {
    }

    /**
     * 单例持有
     */
    public static class AdOptionsHolder {
        /**
         * Created on first use of the holder class, through lazy class initialization.
         */
        public static final AdOptions instance = new AdOptions();
    }
}
