package lockscreen;

import org.json.JSONObject;

// Told of lock-screen events (shown, closed, ...) with their JSON.
public interface LockScreenCallback {
    void onEvent(String event, JSONObject params);
}
