package residentnotice;

import android.app.Application;
import android.content.Context;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/** Reads the resident notification's text that init saved, for the keep-alive notification. */
public class NotificationDetailLoader implements Runnable {

    public final Application application;

    public NotificationDetailLoader(Application application) {
        this.application = application;
    }

    @Override
    public void run() {
        String content = application.getSharedPreferences("scenesdkother", Context.MODE_PRIVATE).getString("adSdkServiceNftContent", "");
        LogUtils.logi(null, "resident notification : " + content);
    }
}
