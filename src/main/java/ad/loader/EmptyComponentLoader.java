/*
 * An empty loader that adds diagnostics to the base behavior. After the base records the failure
 * and moves on, it sends an "ad_source_host_error" statistics event. The event carries the host
 * version, Android SDK level, plugin version list and the source/platform pair. On a load failure
 * it logs an error naming the platform, pointing at a missing module dependency or a wrong appId
 * setting.
 */
package ad.loader;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.util.Locale;

import lockscreen.SceneAdHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class EmptyComponentLoader extends EmptyLoaderBase {
    public EmptyComponentLoader(Context context, AdSource apiAdSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String adPositionSpread) {
        super(context, apiAdSource, positionConfigItem, iAdListener, adWorkerParams, adPositionSpread);
        LogUtils.logi("devlog", " EmptyComponentLoader constructor " + sourceType);
    }

    @Override
    public void loadAfterInit() {
        // The base call records the load failure and calls loadNext before the statistics event is
        // built.
        super.loadAfterInit();
        LogUtils.logi("devlog", " EmptyComponentLoader loadAfterInit " + sourceType);
        String message = "adSource : " + sourceType + ", adPlatform : " + adPlatform + ", EmptyComponentLoader";
        JSONObject object = new JSONObject();
        try {
            object.put("host_version", String.valueOf(SceneAdHelper.readHostVersion()));
            object.put("android_sdk_v", String.valueOf(Build.VERSION.SDK_INT));
            object.put("plugin_version_list", SceneAdHelper.getPluginVersionList());
            object.put("load_ad_error", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics("ad_source_host_error", object);
    }

    @Override
    public void onLoadAdFailed(String errMsg) {
        String finalPlatformPkg = sourceType;

        //广告源为空时使用广告平台
        if(TextUtils.isEmpty(sourceType) || "EMPTY".equals(sourceType)){
            finalPlatformPkg = adPlatform;
        }
        // This override only logs and does not call the superclass method. The text names the
        // class, scene ad id, position id and the chosen platform.
        String logMsg = String.format(Locale.CHINA, "%s sceneAdId: %s, positionId: %s, 调用第三方接口失败：请检查是否添加相应广告模块的依赖 : %s," +
                " 或检查是否正确配置该模块的appId", EmptyComponentLoader.class.getSimpleName(), sceneAdId, positionId, finalPlatformPkg);

        LogUtils.loge(AD_LOG_TAG, logMsg);
    }

}
