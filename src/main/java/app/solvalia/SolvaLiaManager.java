package app.solvalia;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.android.volley.Request;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.statistics.solvalia.SolvaLiaReceiver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.identity.TimeUtils;
import app.service.registry.ServiceRegistry;
import app.util.AccountNameProvider;
import net.lorralin.ApiRequest;
import volley.JsonRequests;
import task.thread.CachedExecutorManager;

/**
 * 管理已安装的无数据安装上报任务包名
 */
public final class SolvaLiaManager {
    public static volatile SolvaLiaManager instance;
    /**
     * Lazily creates the single manager, using double-checked locking on the volatile field.
     */
    public static SolvaLiaManager getInstance() {
        if (instance == null) {
            synchronized (SolvaLiaManager.class) {
                if (instance == null) {
                    instance = new SolvaLiaManager();
                }
            }
        }
        return instance;
    }

    public final CommerceDataClient client;
    public final SolvaLiaStore store;

    public boolean uploadRequired;
    public List<SolvaLia> packages;
    public boolean pendingCheck;

    {
        // The scene ad service must already be registered here. Its application context feeds both
        // the client and the install receiver.
        IModuleSceneAdService service = (IModuleSceneAdService) ServiceRegistry.services
                .get(IModuleSceneAdService.class.getCanonicalName());
        final Context context = service.getApplication();

        client = new CommerceDataClient(context);
        store = new SolvaLiaStore();

        // 0 is used when no upload time has been recorded.
        final long lastUploadTime = this.store.store.getLong("stat_package_upload_time", 0L);
        uploadRequired = !TimeUtils.isSameDayBucket(lastUploadTime, System.currentTimeMillis());

        // 监听系统安装广播
        final SolvaLiaReceiver receiver = new SolvaLiaReceiver();
        final IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // ACTION_PACKAGE_ADDED intents carry a package: URI, so the filter must declare that
        // scheme or it never matches.
        filter.addDataScheme("package");
        filter.setPriority(1000);
        // Registered on the application context, so it is not tied to any activity.
        context.registerReceiver(receiver, filter);
    }

    /**
     * 加载已安装的无数据安装上报任务包名
     */
    public void loadPackages() {
        // 如果数据缓存有效，使用缓存数据
        final long lastGetTime = this.store.store.getLong("stat_package_get_time", 0L);
        // Cached server data is reused only within the same day bucket as its fetch time.
        // Otherwise it is fetched again.
        if (TimeUtils.isSameDayBucket(lastGetTime, System.currentTimeMillis())) {
            // The "{}" fallback has no packageString, so parsing it yields null and leads to a
            // refetch.
            final String storeData = this.store.store.getString("stat_package_data", "{}");
            List<SolvaLia> storePackages = null;
            try {
                storePackages = SolvaLia.parseList(new JSONObject(storeData));
            } catch (JSONException ignored) {
            }
            this.packages = storePackages;

            // 如果解析缓存数据失败，重新获取
            if (this.packages == null) {
                // The listener stores the new data and runs any pending upload.
                this.client.fetchTotalPackages(new SolvaLiaResponseListener(this));
            } else if (this.pendingCheck) {
                this.pendingCheck = false;
                upload(false);
            }
        } else {
            this.client.fetchTotalPackages(new SolvaLiaResponseListener(this));
        }
    }

    /**
     * 上报已安装的无数据安装上报任务包名给后台
     *
     * @param force 是否立即上报，false 为 每天上报一次
     */
    public final void upload(final boolean force) {
        // force skips the once-a-day gate. uploadRequired is cleared only by a successful upload
        // response.
        if (!force && !this.uploadRequired) {
            return;
        }

        // The installed-app checks and the request run on the cached executor, off the caller's
        // thread.
        final Runnable uploadTask = new Runnable() {
            @Override
            public void run() {
                // 筛选  从配置任务表中筛选手机安装的包名列表
                final ArrayList<SolvaLia> packages = new ArrayList<>();
                final IModuleSceneAdService service = (IModuleSceneAdService) ServiceRegistry.services
                        .get(IModuleSceneAdService.class.getCanonicalName());
                // Keeps only entries with a non-empty name that is installed on this device.
                for (SolvaLia solvaLia : SolvaLiaManager.this.packages) {
                    String packageName = solvaLia.packageName;
                    if (TextUtils.isEmpty(packageName)) {
                        continue;
                    }
                    if (!AccountNameProvider.isAppInstalled(service.getApplication(), packageName)) {
                        continue;
                    }
                    packages.add(solvaLia);
                }

                final JsonRequests.JsonResponseListener<JSONObject> listener =
                        new JsonRequests.JsonResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Recording the time makes a manager started later in the same day bucket
                        // skip the daily upload.
                        store.store.putLong("stat_package_upload_time", System.currentTimeMillis());
                        // 修改参数、不再重复上传
                        uploadRequired = false;
                        pendingCheck = false;
                    }
                };

                // 上报安装成功的app列表
                JSONArray packageNames = new JSONArray();
                for (SolvaLia solvaLia : packages) {
                    packageNames.put(solvaLia.packageName);
                }

                String url = client.getUrl("/api/countCoinCide/insertCoinCidePackage");
                ApiRequest.RequestBuilder builder = client.requestBuilder();
                builder.method = Request.Method.POST;
                builder.jsonArrayParams = packageNames;
                builder.url = url;
                builder.successListener = new UploadSuccessListener(listener);
                builder.errorListener = new UploadErrorListener();
                builder.build().send();
            }
        };

        CachedExecutorManager.SingletonHolder.instance.executor.execute(uploadTask);
    }

}
