/*
 * Error callback for the account restore request. On any Volley error it shows a long toast with a
 * fixed failure message and leaves the hint activity open.
 */
package app.account.logout;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.logout.LogoutHintActivity;

import volley.JsonRequests;

public class LogoutErrorListener implements JsonRequests.ErrorListener {

    public final LogoutHintActivity activity;

    public LogoutErrorListener(final LogoutHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(this.activity, "取消失败", Toast.LENGTH_LONG).show();
    }
}
