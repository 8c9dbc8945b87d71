package download;

import org.json.JSONObject;

/** Local receiver of JSON sent from the download process. */
public interface JsonCallback {
    void onJson(JSONObject json);

    int[] getIds();

    String getTag();
}
