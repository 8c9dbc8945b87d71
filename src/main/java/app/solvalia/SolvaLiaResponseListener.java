package app.solvalia;

import org.json.JSONObject;

import volley.JsonRequests;

public class SolvaLiaResponseListener implements JsonRequests.JsonResponseListener<JSONObject> {
    public final SolvaLiaManager manager;

    public SolvaLiaResponseListener(SolvaLiaManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A failed parse leaves packages null and keeps the earlier cached copy and fetch time.
        manager.packages = SolvaLia.parseList(response);
        if (manager.packages != null) {
            // The flag is cleared before uploading, so a later response does not upload a second
            // time.
            if (manager.pendingCheck) {
                manager.pendingCheck = false;
                manager.upload(false);
            }
            manager.store.store.putString("stat_package_data", response.toString());
            manager.store.store.putLong("stat_package_get_time", System.currentTimeMillis());
        }
    }
}
