package lockscreen;

import org.json.JSONObject;

// Builds the JSON of a lock-screen event.
public interface JsonHolder {
    JsonHolder put(String key, Object value);

    JSONObject build();
}
