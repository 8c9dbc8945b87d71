/*
 * Restores saved ad display records on construction: it opens the "adrecord" preference store,
 * reads the JSON under "key_ad_show" and parses it into a map of string keys to long values.
 */
package ad.internal;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import storage.PrefStore;

/**
 * 本地广告展示记录
 */

public class AdRecordCache {

    public LinkedTreeMap<String, Long> adRecords = new LinkedTreeMap<>();
    public PrefStore preferences;
    public static volatile AdRecordCache instance;

    public AdRecordCache() {
        preferences = new PrefStore(SceneAdSdk.getApplication(), "adrecord");
        String localJson = preferences.preferences.getString("key_ad_show", "");
        LogUtils.logd("xmscenesdk", "本地广告记录： " + localJson);
        // With nothing saved, adRecords stays the empty map created at its declaration.
        if (!TextUtils.isEmpty(localJson)) {
            Gson gson = new Gson();
            adRecords = gson.fromJson(localJson, new AdRecordMapType().getType());
        }
    }

}
