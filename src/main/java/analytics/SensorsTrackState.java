/*
 * Pairs a PrefStore named SENSORS_DATA_CONST with a lastTrackTime field that starts at zero.
 */
package analytics;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import storage.PrefStore;

public class SensorsTrackState {

    public final PrefStore prefs = new PrefStore(SceneAdSdk.getApplication(),
            "SENSORS_DATA_CONST");

    public long lastTrackTime = 0;

    public SensorsTrackState() {

    }

}
