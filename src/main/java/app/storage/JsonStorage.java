/*
 * Loads a JSON object from a file into the inherited data field. loadJsonFromFile replaces data
 * only when the file is read and parsed. ensureJsonLoaded calls it and falls back to an empty
 * object, so data is non-null afterwards.
 */
package app.storage;

import com.unity3d.splash.services.core.device.StorageManager;
import com.unity3d.splash.services.core.log.DeviceLog;

import java.io.File;

import org.json.JSONObject;

import app.storage2.JsonDataStore;
import utils.AppUtils;

public class JsonStorage extends JsonDataStore {
    public String path;
    public StorageManager.StorageType storageType;

    public JsonStorage(String path, StorageManager.StorageType storageType) {
        this.path = path;
        this.storageType = storageType;
    }

    /**
     * Returns true in every case; a missing or unparsable file keeps the previous data, or leaves
     * an empty object if data was null.
     */
    public boolean ensureJsonLoaded() {
        synchronized (this) {
            loadJsonFromFile();
            synchronized (this) {
                if (data == null) {
                    data = new JSONObject();
                }
            }
        }
        return true;
    }

    public boolean loadJsonFromFile() {
        synchronized (this) {
            File f = new File(path);
            try {
                // A null result skips the parse and returns false, as a parse or read exception
                // does after it is logged; data stays unchanged in both cases.
                byte[] bytes = AppUtils.readFileBytes(f);
                if (bytes != null) {
                    String jsonString = new String(bytes);
                    JSONObject json = new JSONObject(jsonString);
                    synchronized (this) {
                        data = json;
                    }
                    return true;
                }
            } catch (Exception e) {
                DeviceLog.d("Error creating storage JSON", e);
            }
            return false;
        }
    }
}
