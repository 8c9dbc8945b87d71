package app.tracker;

import org.json.JSONObject;

/** Holds the app's IdLoadListener and hands it the engine's id and config news. */
public final class LockScreenConfig implements IdLoadListener {
    private static final LockScreenConfig INSTANCE = new LockScreenConfig();
    public volatile IdLoadListener listener;

    public static LockScreenConfig getInstance() {
        return INSTANCE;
    }

    @Override
    public void onIdLoaded(String did, String iid, String ssid) {
        if (listener != null) listener.onIdLoaded(did, iid, ssid);
    }

    @Override
    public void onRemoteConfigGet(boolean changed, JSONObject config) {
        if (listener != null) listener.onRemoteConfigGet(changed, config);
    }

    @Override
    public void onRemoteIdGet(boolean changed, String oldDid, String newDid, String oldIid, String newIid, String oldSsid, String newSsid) {
        if (listener != null) listener.onRemoteIdGet(changed, oldDid, newDid, oldIid, newIid, oldSsid, newSsid);
    }
}
