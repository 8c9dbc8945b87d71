package com.obraren.sceneadsdk.adcore.predownload;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.PreDownloadDto;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import net.lorralin.ApiClient;
import net.lorralin.ApiRequest;
import net.lorralin.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import lockscreen.SceneAdHelper;

/** The list of apps to download ahead of time: fetched from the backend, kept in order of sort. */
public final class PreDownloadRepository extends ApiClient {

    private static PreDownloadRepository instance;

    /** The list last received, sorted. */
    public List<PreDownloadDto> items = new ArrayList<>();

    private PreDownloadRepository() {
        super(SceneAdSdk.getApplication());
    }

    public static synchronized PreDownloadRepository getInstance() {
        if (instance == null) instance = new PreDownloadRepository();
        return instance;
    }

    @Override
    public String getFunName() {
        return "scenead_core_service";
    }

    public void getPreloadConfig(Context context, ResultCallback<PreloadConfig> callback) {
        ApiRequest.Builder builder = requestBuilder();
        builder.url = getUrl("/api/preDownload/config");
        builder.method = Request.Method.GET;
        builder.success = response -> SceneAdHelper.postCallback(callback, JSON.parseObject(String.valueOf(response), PreloadConfig.class));
        builder.fail = error -> SceneAdHelper.postStringCallback(callback, error.getMessage());
        builder.build().execute();
    }
}
