/*
 * Runnable that requests the ad position list. It stamps a StatisticsAdBean with the start time,
 * then POSTs an empty JSON body to /api/ad/config/posList through the PositionConfigController's
 * request helper.
 */
package ad.internal;

import com.obraren.sceneadsdk.adcore.ad.controller.PositionConfigController;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import app.pelnedex.support.ConfigsResponseListener;
import app.pelnedex.support.FailOnlyListener;
import net.lorralin.ApiRequest;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import org.json.JSONObject;

public final class PosListLoadTask implements Runnable {
	public final GlobalConfigManager holder;

	public PosListLoadTask(GlobalConfigManager holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		GlobalConfigManager manager = holder;
		StatisticsAdBean statisticsBean = new StatisticsAdBean();
		statisticsBean.setStartRequestTime(System.currentTimeMillis());

		PositionConfigController controller = PositionConfigController.getInstance(SceneAdSdk.getApplication());
		// One SceneAdSyncCallback, holding the manager and the timed bean, backs both the success
		// and the failure listener, so either outcome ends in the same object.
		SceneAdSyncCallback sceneAdSyncCallback = new SceneAdSyncCallback(manager, statisticsBean);
		ConfigsResponseListener responseListener = new ConfigsResponseListener(sceneAdSyncCallback);
		FailOnlyListener errorListener = new FailOnlyListener(sceneAdSyncCallback);
		String url = controller.requestHelper.getNewUrl("/api/ad/config/posList");
		JSONObject params = new JSONObject();
		ApiRequest.RequestBuilder builder = controller.requestHelper.requestBuilder();
		builder.url = url;
		builder.body = params;
		builder.successListener = responseListener;
		builder.errorListener = errorListener;
		builder.method = Request.Method.POST;
		// Volley's DefaultRetryPolicy with multiplier 1.0 doubles the timeout on each of the 3
		// retries, so the attempts wait 30 s, 60 s, 120 s and 240 s.
		builder.retryPolicy = new DefaultRetryPolicy(30000, 3, 1.0F);
		builder.build().execute();
	}
}
