/*
 * Adapts an ad bean into a view binder, with the image and label read straight from the bean. A
 * click on a bound view opens the bean's jump protocol, fires the load listener's onShown, and
 * sends a GET to the bean's click callback URL when one is set. Before launching, the click stores
 * a holder for its listener and a handler name and class pair in the shared AdConfigHolder
 * singleton.
 */
package ad.data;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import ad.internal.AdConfigHolder;
import ad.internal.AdLoadListener;
import ad.internal.ClickUploadErrorListener;
import ad.internal.HdAdManager;
import ad.internal.InteractClickSuccessListener;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdBean;
import com.obraren.sceneadsdk.adcore.ad.loader.tuia.TuiAHdWebInterface;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchUtils;

import net.lorralin.ApiRequest;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;

public class HdAdView implements HdAdViewBinder {
    public HdAdBean bean;
    public AdLoadListener callback;

    public HdAdView(HdAdBean bean, AdLoadListener callback) {
        this.bean = bean;
        this.callback = callback;
    }

    @Override
    public void bindClickListener(View view) {
        // A null view is ignored rather than failing.
        if (view == null) return;
        view.setOnClickListener(new ClickListener(this));
    }

    @Override
    public String getImage() {
        return bean.getImage();
    }

    @Override
    public String getLabel() {
        return bean.getLabel();
    }

    public static class ClickListener implements View.OnClickListener {

        public final HdAdView adView;

        public ClickListener(HdAdView adView) {
            this.adView = adView;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Both shared fields are written before the launch call, so they are already set when
            // it runs; each click overwrites the previous click's values.
            AdConfigHolder.getInstance().adConfig = new ClickListenerHolder(this);
            AdConfigHolder.getInstance().pendingTask = new Pair<>("TAHandler", TuiAHdWebInterface.class);
            LaunchUtils.launch(v.getContext(), adView.bean.getJumpProtocol());

            if (adView.callback != null) {
                adView.callback.onShown();
            }

            HdAdManager manager = HdAdManager.getInstance(v.getContext());
            String clickCallbackUrl = adView.bean.getClickCallbackUrl();
            // report the click to the ad's callback url
            if (!TextUtils.isEmpty(clickCallbackUrl)) {
                // Volley method 0 is GET; the empty JSON body carries no data, and the outcome
                // only goes to the success and error listeners.
                ApiRequest.getRequestQueue(manager.appContext).add(new JsonObjectRequest(0, clickCallbackUrl, new JSONObject(),
                        new InteractClickSuccessListener(), new ClickUploadErrorListener()));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
