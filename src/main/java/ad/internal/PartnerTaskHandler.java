package ad.internal;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.IConstants;

import java.io.File;

import app.util.AccountNameProvider;
import task.RewardTask;

/** A partner's ("TongWan") downloaded task: opens the installer on its APK, DOWNLOAD_APP_PATH/<key>.apk. */
public class PartnerTaskHandler {
    public void handle(RewardTask task) {
        AccountNameProvider.installApk(SceneAdSdk.getApplication(), new File(IConstants.Path.DOWNLOAD_APP_PATH, task.getKey() + ".apk"));
    }
}
