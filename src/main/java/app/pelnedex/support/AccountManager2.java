/*
 * Sends account requests through one shared AccountService and keeps the logout state in the
 * "scene_adk_account" SharedPreferences. checkStatus reads the stored ACCOUNT_IS_LOGOUT flag first
 * and asks the server only when it is false. A server answer goes through
 * CheckStatusResponseListener, which calls saveAccountStatus before reporting, so once true is
 * stored, later checks return true without a request.
 */
package app.pelnedex.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import net.lorralin.ApiRequest;
import volley.JsonRequests;

import org.json.JSONObject;

public class AccountManager2 {
    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a partly built
     * manager.
     */
    public static volatile AccountManager2 instance;
    public final AccountService api;

    public AccountManager2(Context context) {
        // Uses the application context so the service does not keep a passed Activity alive.
        this.api = new AccountService(context.getApplicationContext());
    }

    /**
     * Only the first call's context is used; later calls return the same manager and ignore their
     * argument.
     */
    public static AccountManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (AccountManager2.class) {
                if (instance == null) {
                    instance = new AccountManager2(context);
                }
            }
        }
        return instance;
    }

    /**
     * Sends a POST with no request body and hands both listeners straight to the request, so
     * callers deal with the raw JSON and errors.
     */
    public void restoreAccount(JsonRequests.JsonResponseListener<JSONObject> onSuccess, JsonRequests.ErrorListener onError) {
        String url = api.getUrl("commerce_common_service", "/api/account/restoreAccount");
        ApiRequest.RequestBuilder b = api.requestBuilder();
        b.url = url;
        b.success = onSuccess;
        b.fail = onError;
        b.method = Request.Method.POST;
        ApiRequest req = b.build();
        req.request();
    }

    public void checkStatus(LogoutStatusCallback callback) {
        Context context = SceneAdSdk.getApplication();
        SharedPreferences sp = context.getSharedPreferences("scene_adk_account", Context.MODE_PRIVATE);
        // A stored true answers at once and skips the network, and stays in effect until
        // saveAccountStatus writes false.
        if (sp.getBoolean("ACCOUNT_IS_LOGOUT", false)) {
            callback.onResult(true);
            return;
        }

        CheckStatusResponseListener listener = new CheckStatusResponseListener(this, callback);
        String url = api.getUrl("commerce_common_service", "/api/account/checkStatus");
        ApiRequest.RequestBuilder b= api.requestBuilder();
        b.url = url;
        b.success = listener;
        // When the request fails, the callback answers false.
        b.fail = error -> callback.onResult(false);
        b.method = Request.Method.GET;
        ApiRequest req = b.build();
        req.request();
    }

    public void saveAccountStatus(boolean status, boolean isCancel, long applyCancelTime) {
        Context context = SceneAdSdk.getApplication();
        SharedPreferences sp = context.getSharedPreferences("scene_adk_account", Context.MODE_PRIVATE);
        sp.edit().putBoolean("ACCOUNT_IS_LOGOUT", status).commit();
        sp.edit().putBoolean("ACCOUNT_IS_CAN_CANCEL_LOGOUT", isCancel).commit();
        sp.edit().putLong("ACCOUNT_CANCEL_TIME", applyCancelTime).commit();
    }

    public interface LogoutStatusCallback {
        void onResult(boolean status);
    }
}
