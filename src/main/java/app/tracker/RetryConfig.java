package app.tracker;

/** Delays of the retries after a failed config fetch or send, in order. */
public final class RetryConfig {
    public static final long[] delays = {15000L, 30000L, 60000L};
}
