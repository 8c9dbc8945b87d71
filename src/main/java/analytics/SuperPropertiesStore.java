/*
 * Reads the super properties saved as one JSON string under SUPER_PROPERTIES in the
 * SENSORS_DATA_CONST PrefStore and returns them parsed.
 */
package analytics;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONException;
import org.json.JSONObject;

import storage.PrefStore;

/**
 * 神策超级属性存储
 */
public class SuperPropertiesStore {

    public final PrefStore prefs = new PrefStore(SceneAdSdk.getApplication(),
            "SENSORS_DATA_CONST");


    private static final String SUPER_PROPERTIES_KEY = "SUPER_PROPERTIES";

    public JSONObject getSuperProperties() {
        String superProperties = prefs.preferences.getString(SUPER_PROPERTIES_KEY, "");

        JSONObject superPropertiesJSonObject = null;
        // A missing or empty value gives a new empty object, not null.
        if(TextUtils.isEmpty(superProperties)) {
            superPropertiesJSonObject = new JSONObject();
        }else{
            // A stored string that isn't valid JSON is only printed, and the method then returns
            // null, so callers can get null as well as an object.
            try {
                superPropertiesJSonObject = new JSONObject(superProperties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return superPropertiesJSonObject;
    }
}
