package app.util;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/** What the web UI bits do with an exception they catch: log it. */
public class CodecUtils {
    public static void handleException(Throwable e) {
        LogUtils.loge(null, e);
    }
}
