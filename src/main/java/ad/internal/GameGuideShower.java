/*
 * When called with an activity, overlays a GameGuideLayout across its whole window. The layout
 * gets the ModuleInfo stored in the intent's start_from extra, or a fresh ModuleInfo when that
 * extra is missing or of another type.
 */
package ad.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.GameGuideLayout;

import ad.stats.ModuleInfo;

public class GameGuideShower implements ActivityCallback {

    @Override
    public void onActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = activity.getIntent();
        Bundle bundle = intent != null ? intent.getExtras() : null;
        ModuleInfo moduleInfo = null;
        if (bundle != null) {
            Object object = bundle.getParcelable("start_from");
            if (object instanceof ModuleInfo) {
                moduleInfo = (ModuleInfo) object;
            }
        }
        if (moduleInfo == null) {
            moduleInfo = new ModuleInfo();
        }

        ((ViewGroup)activity.getWindow().getDecorView()).addView(new GameGuideLayout(activity, moduleInfo),-1,-1);
    }

}
