/*
 * Swaps a toast's internal handler, read through the private mTN and mHandler fields, for a
 * SafeToastHandler that wraps the original.
 */
package app.widget.toast;

import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Describe：Toast补丁，替换Toast内部的Handler以捕获异常，避免崩溃
 */
public class ToastHandlerPatch extends Toast {

    public static Field toastTnField;
    public static Field handlerField;

    static {
        // Lookup failures are ignored and leave the fields null; hookToast then fails inside its
        // own try block and only prints the error.
        try {
            toastTnField = Toast.class.getDeclaredField("mTN");
            toastTnField.setAccessible(true);
            handlerField = toastTnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
        } catch (Exception ignored) {
        }
    }

    public static void hookToast(Toast toast) {
        try {
            Object tn = toastTnField.get(toast);
            Handler handler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new SafeToastHandler(handler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected ToastHandlerPatch() {
        super(null);
    }
}
