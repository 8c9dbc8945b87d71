// Stands in for the Alipay SDK's obfuscated loading dialog holder (com.alipay.sdk.widget; no registry serves the SDK): the dialog a, its context b, and the handler d whose message 1 ends the dialog.
package com.alipay.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    public a_3 a;
    public final Context b;
    public final Handler d = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1 && a != null) a.dismiss();
        return true;
    });

    public a_2(Context b) {
        this.b = b;
    }

    public class a_3 extends Dialog {
        public a_3(Context context) {
            super(context);
        }
    }
}
