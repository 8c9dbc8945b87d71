/*
 * API client that keeps the dynamic app id configuration. getFunName routes its requests to
 * scenead_core_service, and its JSON response handler saves the whole response body as a string
 * under key_dynamic_id_json in the SDK's shared preferences.
 */
package ad.internal;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

import text.TextBuilder;
import volley.JsonRequests;
import net.lorralin.ApiClient;

public class DynamicAppIdUpdater extends ApiClient implements JsonRequests.JsonResponseListener {

    public final String simpleName = DynamicAppIdUpdater.class.getSimpleName();

    public DynamicAppIdUpdater(Context appContext) {
        super(appContext);
    }

    @Override
    public void onResponse(Object o) {
        JSONObject rsp = (JSONObject) o;
        // A null response leaves this empty, so nothing is written and the stored value stays as
        // it was.
        String json = "";
        if (rsp != null) {
            json = rsp.toString();
        }

        if (!TextUtils.isEmpty(json)) {
            // Creates the shared storage holder from this client's context if none exists yet, so
            // the write never sees a null holder.
            if (SceneSdkStorageHolder.instance == null) {
                SceneSdkStorageHolder.instance = new SceneSdkStorageHolder(mContext);
            }
            SceneSdkStorageHolder storageHolder = SceneSdkStorageHolder.instance;
            LogUtils.logi(null, "update dynamic appid " + json);
            TextBuilder.putString(storageHolder.storage.preferences, "key_dynamic_id_json", json);
        }
    }

    @Override
    public String getFunName() {
        return "scenead_core_service";
    }
}
