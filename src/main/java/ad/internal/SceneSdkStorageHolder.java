/*
 * Wraps one PrefStore opened under the name scenesdkother from the given context; this class never
 * assigns the static instance field.
 */
package ad.internal;

import android.content.Context;

import storage.PrefStore;

/**
 * 持有名为 scenesdkother 的存储
 */
public class SceneSdkStorageHolder {

    public static SceneSdkStorageHolder instance;

    public PrefStore storage;

    public SceneSdkStorageHolder(Context context) {
        storage = new PrefStore(context, "scenesdkother");
    }
}
