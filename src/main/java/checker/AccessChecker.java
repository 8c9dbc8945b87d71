package checker;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/** Checks the host's SDK integration: product id, channel, storage permission, debug flag. */
public class AccessChecker {
    public String prdid;
    public String channel;
    public boolean storageGranted;
    public boolean debug;

    public void init(Activity activity) {
        prdid = SceneAdSdk.getPrdid();
        channel = SceneAdSdk.getCurChannel();
        storageGranted = activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        debug = SceneAdSdk.isDebug();
    }
}
