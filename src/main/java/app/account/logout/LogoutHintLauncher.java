/*
 * Runnable that opens the logout hint screen. It prepares LogoutHintActivity with the given
 * context, runs the hook class configured in the SDK params, and then starts the activity.
 */
package app.account.logout;

import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.logout.IBeforeLogoutHint;
import com.obraren.sceneadsdk.adcore.logout.LogoutHintActivity;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public final class LogoutHintLauncher implements Runnable {
    public final Context context;

    public LogoutHintLauncher(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        final Context context = this.context;

        LogoutHintActivity.prepare(context);

        // The hook is created by reflection on each run. Any failure, including a null class in
        // the params or a failing constructor, is only printed and logged, and the hint still
        // opens.
        try {
            IBeforeLogoutHint need = (IBeforeLogoutHint) SceneAdSdk.getParams().getBeforeLogoutHint().newInstance();
            need.run();
        } catch (Exception e) {
            Exception ex = e;
            ex.printStackTrace();
            LogUtils.logw(null, ex.getMessage());
        }
        Intent intent = new Intent(context, LogoutHintActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when the context is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
