package stats;

import org.json.JSONObject;

/** Records Sensors events for a later upload; flush uploads now. */
public interface StatRecorder {
    void record(String eventName, JSONObject content);

    void flush();
}
