package callback;

import live.LivePlayConfig;

/**
 * Hears a live room's play config change and the live end.
 */
public interface LiveStateListener {
    void onPlayConfigUpdate(LivePlayConfig config, boolean playing);

    void onLiveEnd();
}
