package ad.internal;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.IOException;

/**
 * 点击上报失败：在主线程记日志
 */
public final class UploadFailLogTask implements Runnable {
    public final ClickUrlHolder holder;
    public final IOException error;

    public UploadFailLogTask(ClickUrlHolder holder, IOException error) {
        this.holder = holder;
        this.error = error;
    }

    @Override
    public void run() {
        LogUtils.loge("xmscenesdk", "上报失败:" + holder.url + "\n" + error.getMessage());
    }
}
