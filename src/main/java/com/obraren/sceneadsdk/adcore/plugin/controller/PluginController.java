package com.obraren.sceneadsdk.adcore.plugin.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.plugin.PluginUtils;
import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import lockscreen.SceneAdHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import net.lorralin.ApiRequest;
import net.lorralin.ResultCallback;

import ad.internal.DynamicAppIdUpdater;

import org.json.JSONException;
import org.json.JSONObject;

import app.plugin.OldPluginFilter;
import app.plugin.PluginErrorListener;
import app.plugin.PluginInstallWaiter;
import app.plugin.PluginListResponse;
import app.plugin.PluginDownloadCallback;
import app.plugin.PluginFileCleaner;
import app.plugin.PluginService;

import app.util.AccountNameProvider;

public class PluginController {

    public boolean hasUploadDoneList;
    public Map<String, Boolean> pluginDownResults;
    public boolean downloadDone;
    public Context context;
    public static volatile PluginController instance;
    public PluginService requestClient;
    public int host;

    public PluginController(Context context) {
        requestClient = new PluginService(context.getApplicationContext());
        pluginDownResults = new ConcurrentHashMap<>();
        this.context = context;
        downloadDone = false;
        hasUploadDoneList = false;
    }

    /**
     * 上报下载结果，清理疑似旧插件，并在结束后回调
     */
    public static void reportDone(PluginController controller, List<String> downloadSuccess, List<String> downloadFailed, boolean hasNewDownload, Runnable doneCallback) {
        int sdkInt = Build.VERSION.SDK_INT;
        Context context = controller.context;
        String eventTag = "";
        String successText = downloadSuccess != null && downloadSuccess.size() > 0 ? Arrays.toString(downloadSuccess.toArray(new String[0])) : "";
        String failedText = downloadFailed != null && downloadFailed.size() > 0 ? Arrays.toString(downloadFailed.toArray(new String[0])) : "";
        JSONObject downloadDoneParam = new JSONObject();
        try {
            downloadDoneParam.put("host_version", String.valueOf(SceneAdHelper.readHostVersion()));
            downloadDoneParam.put("android_sdk_v", String.valueOf(sdkInt));
            downloadDoneParam.put("download_done", "下载成功 " + successText + ", 下载失败： " + failedText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics("ad_source_host_request", downloadDoneParam);

        // 插件统计事件：3.下载完成
        if (downloadSuccess != null && downloadSuccess.size() > 0) {
            Context eventContext = controller.context;
            StringBuilder sbDoneEvent = new StringBuilder();
            for (String path : downloadSuccess) {
                sbDoneEvent.append(path).append("======");
            }
            if (!hasNewDownload && downloadSuccess.size() > 0) {
                eventTag = "插件之前已下载完成";
            }
            JSONObject downloadDoneEventParam = new JSONObject();
            try {
                downloadDoneEventParam.put("host_version", String.valueOf(SceneAdHelper.readHostVersion()));
                downloadDoneEventParam.put("android_sdk_v", String.valueOf(sdkInt));
                downloadDoneEventParam.put("plugin_host_event", "3");
                downloadDoneEventParam.put("plugin_host_message", "下载完成");
                downloadDoneEventParam.put("plugin_host_target", sbDoneEvent.toString());
                downloadDoneEventParam.put("plugin_host_event_tag", eventTag);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            StatisticsManager.getIns(eventContext).doStatistics("ad_source_host_event", downloadDoneEventParam);
        }
        controller.downloadDone = true;

        if (downloadSuccess != null && downloadSuccess.size() != 0) {
            if (downloadSuccess.size() > 0) {
                File parentFile = new File(downloadSuccess.get(0)).getParentFile();
                if (parentFile.exists() && parentFile.isDirectory()) {
                    File[] oldFiles = parentFile.listFiles(new OldPluginFilter(downloadSuccess));
                    if (oldFiles != null && oldFiles.length > 0) {
                        for (File oldFile : oldFiles) {
                            PluginFileCleaner.getInstance().deletePluginFile(oldFile);
                            LogUtils.logi(null, "删除疑似旧插件apk : " + oldFile.getAbsolutePath());
                        }
                    }
                }
            }
        } else {
            File pluginDir = new File(PluginUtils.getPluginFilePath(controller.requestClient.mContext));
            if (pluginDir.exists() && pluginDir.isDirectory()) {
                File[] oldFiles = pluginDir.listFiles();
                for (File oldFile : oldFiles) {
                    PluginFileCleaner.getInstance().deletePluginFile(oldFile);
                    LogUtils.logi(null, "删除疑似旧插件： " + oldFile.getName());
                }
            }
        }

        if (!controller.hasUploadDoneList) {
            controller.hasUploadDoneList = true;
            Context supportContext = controller.context;
            int host = controller.host;
            Map<String, Boolean> pluginDownResultMap = controller.getPluginDownResultMap();
            JSONObject supportParam = new JSONObject();
            try {
                supportParam.put("host_version", String.valueOf(host));
                supportParam.put("android_sdk_v", String.valueOf(sdkInt));
                supportParam.put("plugin_download_url", new JSONObject(pluginDownResultMap).toString());
                supportParam.put("plugin_version_list", SceneAdHelper.getPluginVersionList());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            StatisticsManager.getIns(supportContext).doStatistics("ad_source_host_support", supportParam);
            controller.setHasUploadDoneList(true);
        }
        if (doneCallback != null) {
            doneCallback.run();
        }
    }


    public static PluginController getIns(Context context) {
        if (instance == null) {
            synchronized (PluginController.class) {
                if (instance == null) {
                    instance = new PluginController(context);
                }
            }
        }
        return instance;
    }

    public Map<String, Boolean> getPluginDownResultMap() {
        return pluginDownResults;
    }

    public void getUserInfoFromNet(final int host, ResultCallback<List<PluginListBean>> callback) {
        PluginService service = requestClient;
        PluginListResponse listResponse = new PluginListResponse(callback);
        PluginErrorListener errorListener = new PluginErrorListener(callback);
        String url = service.getUrl("/api/ad/plugin/list");
        try {
            JSONObject body = new JSONObject();
            body.put("host", host);
            ApiRequest.RequestBuilder requestBuilder = service.requestBuilder();
            requestBuilder.url = url;
            requestBuilder.body = body;
            requestBuilder.callback = listResponse;
            requestBuilder.errorListener = errorListener;
            requestBuilder.method = Request.Method.POST;
            requestBuilder.build().execute();
        } catch (Exception e) {
            LogUtils.loge(service.simpleName, e);
            e.printStackTrace();
        }
    }

    /**
     * 开始请求插件接口
     *
     * @param downloadDoneCallback 所有插件下载完成后回调
     */
    public void startRequestPlugin(final Context context, final int host, final Runnable downloadDoneCallback) {
        int sdkInt = Build.VERSION.SDK_INT;
        this.host = host;
        if (!TextUtils.equals(AccountNameProvider.getProcessName(context), context.getPackageName())) {
            return;
        }

        // 按 host 请求插件配置
        DynamicAppIdUpdater configManager = new DynamicAppIdUpdater(context);
        String url = configManager.getUrl("/api/adPlugin/config") + "&host=" + host;
        try {
            ApiRequest.RequestBuilder requestBuilder = configManager.requestBuilder();

            requestBuilder.url = url;
            requestBuilder.body = new JSONObject();
            requestBuilder.callback = configManager;
            requestBuilder.errorListener = null;
            requestBuilder.method = Request.Method.GET;
            ApiRequest apiRequest = requestBuilder.build();
            apiRequest.execute();
        } catch (Exception e) {
            LogUtils.loge(configManager.simpleName, e);
            e.printStackTrace();
        }

        // 插件统计：开始请求
        JSONObject requestParam = new JSONObject();
        try {
            requestParam.put("host_version", String.valueOf(SceneAdHelper.readHostVersion()));
            requestParam.put("android_sdk_v", String.valueOf(sdkInt));
            requestParam.put("start_request", "开始请求");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context)
                .doStatistics("ad_source_host_request", requestParam);

        // 插件统计事件：1.开始请求
        JSONObject startRequestEventParam = new JSONObject();
        try {
            startRequestEventParam.put("host_version", String.valueOf(SceneAdHelper.readHostVersion()));
            startRequestEventParam.put("android_sdk_v", String.valueOf(sdkInt));
            startRequestEventParam.put("plugin_host_event", "1");
            startRequestEventParam.put("plugin_host_message", "开始请求插件");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context)
                .doStatistics("ad_source_host_event", startRequestEventParam);

        getUserInfoFromNet(host, new InstallRunner(context, downloadDoneCallback));
    }

    /** Takes the plugin list, downloads each file and waits for them all off the main thread. */
    public class InstallRunner implements ResultCallback<List<PluginListBean>> {
            public final PluginController outer = PluginController.this;
            public final Context context;
            public final Runnable downloadDoneCallback;

            public InstallRunner(Context context, Runnable downloadDoneCallback) {
                this.context = context;
                this.downloadDoneCallback = downloadDoneCallback;
            }

            @Override
            public void onFail(String s) {
                LogUtils.loge("jdoe", "get plugin error " + s);
            }

            @Override
            public void onSuccess(List<PluginListBean> apkList) {
                int sdkInt = Build.VERSION.SDK_INT;
                if (apkList != null && apkList.size() > 0) {
                    for (PluginListBean plugin : apkList) {
                        pluginDownResults.put(plugin.getUrl(), false);
                    }
                }
                StringBuilder builder = new StringBuilder();
                // 插件统计：开始下载
                StringBuilder sbStart = new StringBuilder();
                for (PluginListBean plugin : apkList) {
                    sbStart.append(plugin.getUrl()).append("======");
                }
                JSONObject startDownParam = new JSONObject();
                try {
                    startDownParam.put("host_version", String.valueOf(SceneAdHelper.readHostVersion()));
                    startDownParam.put("android_sdk_v", String.valueOf(sdkInt));
                    startDownParam.put("start_download", "开始下载：" + sbStart.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                StatisticsManager.getIns(context)
                        .doStatistics("ad_source_host_request", startDownParam);


                // 插件统计事件：2.开始下载
                if (apkList.size() > 0) {
                    StringBuilder sbDownloadEvent = new StringBuilder();
                    for (PluginListBean plugin : apkList) {
                        sbDownloadEvent.append(plugin.getUrl()).append("======");
                    }
                    JSONObject startDownloadEventParam = new JSONObject();
                    try {
                        startDownloadEventParam.put("host_version", String.valueOf(SceneAdHelper.readHostVersion()));
                        startDownloadEventParam.put("android_sdk_v", String.valueOf(sdkInt));
                        startDownloadEventParam.put("plugin_host_event", "2");
                        startDownloadEventParam.put("plugin_host_message", "开始下载");
                        startDownloadEventParam.put("plugin_host_target", sbDownloadEvent.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    StatisticsManager.getIns(context)
                            .doStatistics("ad_source_host_event", startDownloadEventParam);

                    final List<String> downloadSuccess = Collections.synchronizedList(new ArrayList<>());
                    final List<String> downloadFailed = Collections.synchronizedList(new ArrayList<>());
                    int count = apkList.size();
                    final CountDownLatch downloadCountDown = new CountDownLatch(count);
                    final AtomicInteger defaultFailedCount = new AtomicInteger(0);
                    final AtomicBoolean isInstallSuccess = new AtomicBoolean(true);
                    for (PluginListBean plugin : apkList) {
                        builder.append(plugin.getUrl()).append("=======");
                        PluginUtils.downloadPluginFile(context, plugin, new PluginDownloadCallback(this, isInstallSuccess, downloadCountDown, downloadSuccess, plugin, defaultFailedCount, downloadFailed));
                    }
                    new Thread(new PluginInstallWaiter(this, downloadCountDown, defaultFailedCount, downloadSuccess, downloadFailed, isInstallSuccess, downloadDoneCallback)).start();
                } else {
                    reportDone(PluginController.this, null, null, false, null);
                }
                LogUtils.logi("jdoe", "plugin list : " + builder.toString());
            }
    }

    public boolean isDownloadDone() {
        return downloadDone;
    }

    public boolean isHasUploadDoneList() {
        return hasUploadDoneList;
    }

    public void setHasUploadDoneList(boolean hasUploadDoneList) {
        this.hasUploadDoneList = hasUploadDoneList;
    }
}
