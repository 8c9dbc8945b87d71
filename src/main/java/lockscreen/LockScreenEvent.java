package lockscreen;

import org.json.JSONException;
import org.json.JSONObject;

public class LockScreenEvent implements JsonHolder {
    public JSONObject params = new JSONObject();

    @Override
    public JsonHolder put(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    @Override
    public JSONObject build() {
        return params;
    }
}
