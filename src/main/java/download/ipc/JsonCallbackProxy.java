/*
 * Binder stub that lets a remote process deliver JSON strings to a local JsonCallback. Each string
 * is parsed into a JSONObject before forwarding, and id and tag queries are answered from the same
 * callback.
 */
package download.ipc;

import android.os.RemoteException;
import android.text.TextUtils;

import download.IJsonCallback;
import download.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON回调代理
 */
public final class JsonCallbackProxy extends IJsonCallback.Stub {

    public final JsonCallback callback;

    public JsonCallbackProxy(JsonCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onJson(String data) throws RemoteException {
        // Null or empty strings are dropped without reaching the callback.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(data);
            callback.onJson(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int[] getIds() throws RemoteException {
        // The instanceof test fails only for a null callback, which yields null ids.
        if (callback instanceof JsonCallback) {
            return callback.getIds();
        }
        return null;
    }

    @Override
    public String getTag() throws RemoteException {
        return callback.getTag();
    }
}
