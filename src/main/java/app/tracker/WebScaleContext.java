package app.tracker;

import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.tracker.WebPageInfo.WebElement;
import app.tracker.WebPageInfo.WebRect;

/** Maps a page's CSS frames to screen pixels: times scale, plus the web view's place in the window. */
public class WebScaleContext {
    public static int screenWidth;
    public static final HashMap<String, Double> scaleCache = new HashMap<>();
    public final WebView webView;
    public final boolean isWebMode;
    public final int[] location = new int[2];
    public double scale;

    public WebScaleContext(WebView webView, boolean isWebMode) {
        this.webView = webView;
        this.isWebMode = isWebMode;
    }

    public WebElement parseElement(JSONObject json) {
        WebElement e = new WebElement();
        JSONObject f = json.optJSONObject("frame");
        e.frame = new WebRect(location[0] + (int) (f.optInt("x") * scale), location[1] + (int) (f.optInt("y") * scale),
                (int) (f.optInt("width") * scale), (int) (f.optInt("height") * scale));
        e.path = json.optString("_element_path");
        e.zIndex = json.optInt("zIndex");
        e.positions = strings(json.optJSONArray("positions"));
        e.contents = strings(json.optJSONArray("texts"));
        JSONArray kids = json.optJSONArray("children");
        e.children = new ArrayList<>();
        for (int i = 0; kids != null && i < kids.length(); i++) e.children.add(parseElement(kids.optJSONObject(i)));
        return e;
    }

    private static List<String> strings(JSONArray a) {
        List<String> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) out.add(a.optString(i));
        return out;
    }
}
