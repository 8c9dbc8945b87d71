package live;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A stream and the CDNs it plays from.
 */
public class LivePlayConfig {
    public String liveStreamId;
    public final List<LiveStreamNode> cdnNodes = new ArrayList<>();

    /** {"liveStreamId": "...", "playUrls": [{"url": "..."}]} */
    public static LivePlayConfig parse(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        LivePlayConfig config = new LivePlayConfig();
        config.liveStreamId = o.getString("liveStreamId");
        JSONArray urls = o.getJSONArray("playUrls");
        for (int i = 0; i < urls.length(); i++) {
            LiveStreamNode node = new LiveStreamNode();
            node.url = urls.getJSONObject(i).getString("url");
            config.cdnNodes.add(node);
        }
        return config;
    }
}
