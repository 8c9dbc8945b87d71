/*
 * Passes each WebView download to the system: the download URL opens in an ACTION_VIEW intent, so
 * another app handles it.
 */
package app.web.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.alipay.sdk.widget.e_2;

public class DownloadIntentListener implements DownloadListener {
    public final Context context;

    public DownloadIntentListener(e_2 webClient, Context context){
        this.context = context;
    }

    @Override
    public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
        try {
            Uri uri = Uri.parse(s);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK allows starting from a non-Activity context; any failure, including no
            // matching app, is silently swallowed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable e) {
        }

    }
}
