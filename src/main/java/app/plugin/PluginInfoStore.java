/*
 * Holds a PrefStore over the preferences file scenesdk_plugin. PluginDownloadCallback creates
 * instance lazily, with double-checked locking.
 */
package app.plugin;

import android.content.Context;

import storage.PrefStore;

public class PluginInfoStore {
    public PrefStore storage;

    public static PluginInfoStore instance;

    public PluginInfoStore(Context context) {
        this.storage = new PrefStore(context, "scenesdk_plugin");
    }
}
