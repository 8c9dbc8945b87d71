package app.tracker;

import org.json.JSONException;
import org.json.JSONObject;

/** One filler of the device header; fill returns whether it added its fields. */
public abstract class BaseProcessor {
    public BaseProcessor(boolean required, boolean repeat) {
    }

    public abstract boolean fill(JSONObject header) throws JSONException;
}
