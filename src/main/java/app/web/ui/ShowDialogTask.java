/*
 * Shows dialog.a, creating it non-cancelable on first run, and queues message 1 on dialog.d only
 * when the dialog was not already showing.
 */
package app.web.ui;

import com.alipay.sdk.widget.a_2;

import app.util.CodecUtils;

public class ShowDialogTask implements Runnable {
    public final a_2 dialog;

    public ShowDialogTask(a_2 dialog) {
        this.dialog = dialog;
    }


    @Override
    public void run() {
        if (dialog.a == null) {
            dialog.a = dialog.new a_3(dialog.b);
            dialog.a.setCancelable(false);
        }

        try {
            if (!dialog.a.isShowing()) {
                dialog.a.show();
                // 30秒后发送消息1
                dialog.d.sendEmptyMessageDelayed(1, 30000L);
            }
        } catch (Exception e) {

            // Show errors go to CodecUtils.handleException instead of propagating.
            CodecUtils.handleException(e);
        }

    }
}
