/*
 * Handler that passes each message to the wrapped handler's handleMessage and prints, rather than
 * rethrows, any Exception it raises.
 */
package app.widget.toast;

import android.os.Handler;
import android.os.Message;

/**
 * Describe：捕获Toast异常
 */
public class SafeToastHandler extends Handler {

    public Handler handler;

    public SafeToastHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            handler.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
