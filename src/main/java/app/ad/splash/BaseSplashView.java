/*
 * Base for splash ad views. It inflates the splash layout without a parent, so the caller must
 * attach rootView itself, and findView gives typed lookups; subclasses decide how the countdown is
 * shown.
 */
package app.ad.splash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.obraren.sceneadsdk.R;

public abstract class BaseSplashView {

    public final View rootView;

    public BaseSplashView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.scenesdk_zhike_ad_splsh_layout_1, null, false);
    }
    public <T extends View> T findView(int resId) {
        return rootView == null ? null : (T) rootView.findViewById(resId);
    }
    public abstract void updateCountdown(final int countdown);
}
