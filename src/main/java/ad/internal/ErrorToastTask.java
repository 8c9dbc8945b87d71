/*
 * Runnable that shows a short toast of the given message followed by a fixed download-error
 * suffix, using the DownloadTracker's context; whoever posts it picks the thread it runs on.
 */
package ad.internal;

import android.widget.Toast;

import app.widget.toast.ToastUtils;

/**
 * 错误信息提示
 *
 */
public class ErrorToastTask implements Runnable {

    public final DownloadTracker host;
    public final String message;

    public ErrorToastTask(DownloadTracker host, String message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.makeToast(this.host.context, this.message + "下载出错", Toast.LENGTH_SHORT).show();
    }
}
