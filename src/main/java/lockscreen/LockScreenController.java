package lockscreen;

import org.json.JSONObject;

import common.AppUtils;

// The lock screen's event tracker: logs each event.
public class LockScreenController implements LockScreenCallback {
    @Override
    public void onEvent(String event, JSONObject params) {
        AppUtils.log("LockScreen", event + " " + params);
    }
}
