/*
 * Toast helpers. makeToast returns a new toast on each call, while showToast reuses one shared
 * toast on the main thread, so a new message replaces the text of the current one. Both patch the
 * handler only on API 25.
 */
package app.widget.toast;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import task.thread.ThreadUtils2;

/**
 * Describe：toast工具类
 */
public class ToastUtils {

    /**
     * Used by showToast; it is created lazily from the application context and never reset here.
     */
    public static Toast toast;

    /**
     * 创建Toast，SDK 25时修补其Handler
     */
    public static Toast makeToast(final Context context, final CharSequence text,
                                  final int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1){
            ToastHandlerPatch.hookToast(toast);
        }
        return toast;
    }

    /**
     * 在主线程弹出toast
     */
    public static void showToast(final Context context, final String text) {
        ThreadUtils2.postMain(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    synchronized (ToastUtils.class) {//单例
                        if (toast == null) {
                            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
                            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1){
                                ToastHandlerPatch.hookToast(toast);
                            }
                        }
                    }
                }
                // Only the text changes between calls; the same Toast object is shown each time.
                toast.setText(text);
                toast.show();
            }
        }, false);
    }

}
