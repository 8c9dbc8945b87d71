/*
 * Reads the version code and version name of an ad platform's SDK by reflection. The static map
 * turns a source type string into an AdVersion, and that AdVersion names a build config class. The
 * class is loaded, and its static VERSION_CODE and VERSION_NAME fields are copied into a
 * VersionInfo.
 */
package com.obraren.sceneadsdk.adcore.ad.loader;

import android.text.TextUtils;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class AdReflectVersionUtils {

    /**
     * Keys must match the source type exactly, case included, and a key that is not in the map
     * yields no version.
     */
    public static final Map<String, AdVersion> versionMap = new HashMap<>();

    static {
        /**
         * 建议和 AdVersion 中顺序保持一致，每添加一个，在 AdVersion 中也添加一个对应枚举
         */
        versionMap.put("CSJ", AdVersion.CSJ);
        versionMap.put("GDT", AdVersion.GDT);
        versionMap.put("KuaiShou", AdVersion.KuaiShou);
        versionMap.put("mobvista", AdVersion.MOBVISTA);
        versionMap.put("AdTalk", AdVersion.AdTalk);
        versionMap.put("baidu", AdVersion.BAIDU);
        versionMap.put("HongYi", AdVersion.HongYi);
        versionMap.put("OneWay", AdVersion.OneWay);
        versionMap.put("Plb", AdVersion.Plb);
        versionMap.put("Sigmob", AdVersion.Sigmob);
        versionMap.put("TongWan", AdVersion.TongWan);
        versionMap.put("tuia2", AdVersion.Tuia);
        versionMap.put("TuiaFox", AdVersion.TuiaFox);
        versionMap.put("Vloveplay", AdVersion.Vloveplay);
        versionMap.put("WangMai", AdVersion.WangMai);
        versionMap.put("YiXuan", AdVersion.YiXuan);
        versionMap.put("commonad", AdVersion.COMMONAD);
        versionMap.put("CSJMediation", AdVersion.CSJMediation);
        versionMap.put("TopOn", AdVersion.TopOn);
    }

    public static VersionInfo reflectVersionInfoByAdSource(String adSource) {
        // An unknown source or an empty class name returns null before any reflection is done.
        AdVersion adVersion = versionMap.get(adSource);
        if (adVersion == null) {
            return null;
        }
        String className = adVersion.getBuildConfigName();
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        VersionInfo versionInfo = new VersionInfo();
        // Every failure, such as a missing class or field or a value of the wrong type, is logged
        // and turned into null, so callers see one result for every kind of error.
        try {
            Class<?> clz = Class.forName(className);
            Field version_code = clz.getDeclaredField("VERSION_CODE");
            Field version_name = clz.getDeclaredField("VERSION_NAME");
            // setAccessible allows non-public fields to be read, and get(null) reads both of them
            // as static fields.
            version_code.setAccessible(true);
            version_name.setAccessible(true);
            Object vCode = version_code.get(null);
            Object vName = version_name.get(null);
            // A null VERSION_CODE fails the unboxing here and also ends in null.
            versionInfo.mVersionCode = (Integer) vCode;
            versionInfo.mVersionName = (String) vName;
            return versionInfo;
        } catch (Exception e) {
            LogUtils.loge("ad_debug", "reflectVersionInfoByAdSource " + adSource + "fail :" + e.getMessage());
            return null;
        }
    }

    /**
     * Plain holder, returned only when both fields were read successfully.
     */
    public final static class VersionInfo {
        public int mVersionCode;
        public String mVersionName;

        public int getVersionCode() {
            return mVersionCode;
        }

        public String getVersionName() {
            return mVersionName;
        }
    }
}
