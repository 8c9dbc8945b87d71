/*
 * Holds an app key, a channel, a type that starts at 0 and a new RequestSender.
 */
package app.tracker;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

public class InitConfig {
    public String appKey;
    public String channel;
    public int type = 0;
    public RequestSender extraData = new RequestSender();

    public InitConfig(@NonNull String appKey, @NonNull String channel) {
        this.appKey = appKey;
        this.channel = channel;
        // An empty channel is only logged as an error, and construction still succeeds; @NonNull
        // is not checked at runtime.
        if (TextUtils.isEmpty(channel)) {
            Log.e("InitConfig", "channel is empty, please check!!!");
        }
    }
}
