package app.tracker;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

/** Appends the header's ids to a request path as query parameters. */
public final class UrlBuilder {
    public static String build(Context context, JSONObject header, StringBuilder url, boolean withIds) {
        Uri.Builder b = Uri.parse(url.toString()).buildUpon().appendQueryParameter("os", "android");
        if (withIds && header != null) {
            for (String k : new String[]{"aid", "bd_did", "channel", "app_version", "version_code"}) {
                b.appendQueryParameter(k, header.optString(k));
            }
        }
        return b.build().toString();
    }
}
