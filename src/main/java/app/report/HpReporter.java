package app.report;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Home-page (hp) card events: clicks go at once, views are batched by the callers and flushed
 * 3 s after the last one.
 */
public class HpReporter {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public JSONArray events;
    public final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            if (events != null && events.length() > 0) send(events);
            events = null;
        }
    };

    public static final class HpReporterHolder {
        public static final HpReporter INSTANCE = new HpReporter();
        public static final HpReporter instance = INSTANCE;
    }

    /** Where a launched game came from, handed to the game screen. */
    public static class ReportParams {
        public final String tab, themeName, sourceTag;
        public final int cardStyle, cardIndex;

        public ReportParams(String tab, String themeName, String sourceTag, int cardStyle, int cardIndex) {
            this.tab = tab;
            this.themeName = themeName;
            this.sourceTag = sourceTag;
            this.cardStyle = cardStyle;
            this.cardIndex = cardIndex;
        }
    }

    /** Told the outcome of a game's permission request. */
    public interface ReportCallback {
    }

    public JSONObject buildEvent(String action, String gameId, List<String> tags, String tab, String themeName, String sourceTag, int cardStyle, int cardIndex) {
        JSONObject event = new JSONObject();
        try {
            event.put("action", action).put("game_id", gameId).put("tags", new JSONArray(tags)).put("tab", tab)
                    .put("theme_name", themeName).put("source", sourceTag).put("card_style", cardStyle).put("card_index", cardIndex);
        } catch (Exception ignore) {
        }
        return event;
    }

    public void report(String gameId, List<String> tags, String tab, String themeName, String sourceTag, int cardStyle, int cardIndex) {
        send(new JSONArray().put(buildEvent("click", gameId, tags, tab, themeName, sourceTag, cardStyle, cardIndex)));
    }

    public void send(JSONArray batch) {
        new EventReporter("gamemoneysdk_hp").addParam("events", batch.toString()).report();
    }
}
