/*
 * Handles the device ID delivered by the cn.shuzilm listener. An empty ID, or one with no
 * character other than zeros, counts as a failure and null is handed to the SDK; a valid ID is
 * handed over and stored under key_cdid_record in the "scenesdkother" preferences. In both cases
 * startup step 2 is then marked and a package upload is started.
 */
package ad.sdk.internal;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.shuzilm.core.Listener;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import text.TextBuilder;

public final class CdidListener implements Listener {
    public final Application application;

    public CdidListener(Application application) {
        this.application = application;
    }

    @Override
    public final void handler(String cdid) {
        Application application = this.application;
        Application sdkApplication = SceneAdSdk.a;
        boolean valid = false;
        // 全为0的ID视为无效
        if (!TextUtils.isEmpty(cdid)) {
            // valid turns true as soon as any trimmed character is not a zero; a whitespace-only
            // ID trims to nothing and stays invalid.
            for (char c : cdid.trim().toCharArray()) {
                if (c != '0') {
                    valid = true;
                }
            }
        }
        TextBuilder.log("获取数盟设备唯一ID：", cdid, null);
        if (!valid) {
            LogUtils.logw(null, "获取数盟设备唯一ID失败，请检查是否在数盟平台配置就该应用");
            SceneAdSdk.cdId(null);
        } else {
            LogUtils.logi(null, "获取数盟设备唯一ID成功");
            SceneAdSdk.cdId(cdid);
            SharedPreferences.Editor edit = application.getSharedPreferences("scenesdkother", Context.MODE_PRIVATE).edit();
            edit.putString("key_cdid_record", cdid);
            // commit writes synchronously, so the record is saved before the step is marked below.
            edit.commit();
        }
        // Runs after either branch, so step 2 is marked and packages are uploaded whether or not
        // the ID was valid.
        SceneAdSdk.n.markStep(2);
        StatisticsManager.getIns(application).uploadPackages();
    }
}
