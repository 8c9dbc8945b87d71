package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

/**
 * 记录直客下载类广告的包名和计划，安装后可按包名找回来源
 */
public class ZhikeDownloadManager {
    private static volatile ZhikeDownloadManager instance;
    private final SharedPreferences prefs;

    private ZhikeDownloadManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("zhike_download", Context.MODE_PRIVATE);
    }

    public static ZhikeDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ZhikeDownloadManager.class) {
                if (instance == null) {
                    instance = new ZhikeDownloadManager(context);
                }
            }
        }
        return instance;
    }

    public void recordDownloadInfo(String packageName, AdPlanDto plan) {
        prefs.edit().putString(packageName, JSON.toJSONString(plan)).apply();
    }
}
