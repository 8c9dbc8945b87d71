package com.obraren.sceneadsdk.statistics;

import android.net.Uri;
import android.text.TextUtils;

import ad.stats.ModuleInfo;

/** Statistics helpers for pages. */
public class StatisticsUtil {

    /** Adds the page's ad path (activityEntrance, activityId) to its URL's query, so the page can report where it was opened from. */
    public static String insertAdPathToUrl(String url, ModuleInfo moduleInfo) {
        if (TextUtils.isEmpty(url) || moduleInfo == null || TextUtils.isEmpty(moduleInfo.getModuleId())) return url;
        return Uri.parse(url).buildUpon().appendQueryParameter("activityEntrance", moduleInfo.getModuleId())
                .appendQueryParameter("activityId", moduleInfo.getActivityId()).build().toString();
    }
}
