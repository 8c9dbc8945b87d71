/*
 * Holds a PrefStore named SENSORS_DATA_CONST, created from the SDK application at construction.
 */
package analytics;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import storage.PrefStore;

public class SensorsPrefsStore {
    public final PrefStore prefs = new PrefStore(SceneAdSdk.getApplication(),
            "SENSORS_DATA_CONST");

}
