package app.tracker;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class JsonUtils {
    /** The value under key if it has the default's type, else the default. */
    @SuppressWarnings("unchecked")
    public static <T> T opt(JSONObject json, String key, T def) {
        Object v = json.opt(key);
        return v != null && (def == null || def.getClass().isInstance(v)) ? (T) v : def;
    }

    /** Copies every entry of from into to. */
    public static void merge(JSONObject to, JSONObject from) throws JSONException {
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String k = it.next();
            to.put(k, from.get(k));
        }
    }
}
