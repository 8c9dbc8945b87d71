/*
 * Splash view provider that builds its SplashView on the first getView call, using the application
 * context and the ad plan given at construction. Later calls return the same view. A listener has
 * to be set before that first getView, because it is handed to the view only then.
 */
package ad.internal;

import android.view.View;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.splash.SplashView;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * 直客广告的SplashViewProvider
 *
 */
public class ZhikeSplashProvider implements SplashAdProvider {

    public SplashEventListener listener;
    public SplashView splashView;
    public AdPlanDto adPlan;

    public ZhikeSplashProvider(AdPlanDto adPlanDto) {
        this.adPlan = adPlanDto;
    }

    @Override
    public void setListener(SplashEventListener splashEventListener) {
        this.listener = splashEventListener;
    }

    @Override
    public View getView() {
        if (splashView == null) {
            splashView = new SplashView(SceneAdSdk.getApplication());
            splashView.setData(adPlan);
            splashView.setSplashAdEventListener(this.listener);
            // The listener goes to the view and is cleared here, so a listener set after the view
            // exists never reaches it.
            this.listener = null;
        }
        return splashView;
    }
}
