package ad.internal;

/**
 * Told when the global config has been applied.
 */
public interface GlobalConfigCallback {
    void onConfigApplied();
}
