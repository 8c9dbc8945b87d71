package web.bridge;

import app.callback.ResultCallback;

/** The host of a bridged page: asks the user for a permission and answers (granted, asked before). */
public interface JsBridgeListener {
    void requestPermission(String permission, ResultCallback callback);
}
