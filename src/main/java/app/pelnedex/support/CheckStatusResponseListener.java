/*
 * Handles the checkStatus reply: reads the logout fields, stores them through AccountManager2,
 * then reports the status to the waiting callback.
 */
package app.pelnedex.support;

import org.json.JSONObject;

import volley.JsonRequests;

// Parses Json status, stores it and notifies callback with boolean
public final class CheckStatusResponseListener implements JsonRequests.JsonResponseListener<JSONObject> {
    public final AccountManager2 accountManager;
    public final AccountManager2.LogoutStatusCallback callback;

    public CheckStatusResponseListener(AccountManager2 accountManager,
                                       AccountManager2.LogoutStatusCallback callback) {
        this.accountManager = accountManager;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject resp) {
        boolean status = resp.optBoolean("status", false);
        boolean isCancel = resp.optBoolean("isCanCancel", false);
        // Missing fields default to false and 0, and the cancel time is read only when status is
        // true, so {"status":false,"applyCancelTime":500} stores 0.
        long applyCancelTime = 0;
        if (status) {
            applyCancelTime = resp.optLong("applyCancelTime", 0);
        }
        // Saving comes before the callback, so anything it triggers already sees the new stored
        // state.
        this.accountManager.saveAccountStatus(status, isCancel, applyCancelTime);
        callback.onResult(status);
    }
}
