/*
 * Lazily created singleton that asks the scenead_activity_service game endpoint for game data with
 * a POST and delivers it to a ResultCallback. The response listener is built with this loader and
 * the callback, so it can write cachedResponse back into the loader. When a cached response
 * already exists, loadGame posts it at once and still sends the request, so the caller can be
 * called back twice.
 */
package ad.internal;

import android.content.Context;

import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import text.TextBuilder;
import lockscreen.SceneAdHelper;
import net.lorralin.ApiRequest;
import net.lorralin.ResultCallback;

/**
 * 暴趣游戏加载器
 */
public class BaoQuGameLoader {

    public static volatile BaoQuGameLoader instance;
    /**
     * Written from the response thread and read by loadGame callers, which is why it is volatile.
     */
    public volatile BaoQuGameResponse cachedResponse;
    public volatile float density;
    /**
     * Taken from SceneAdSdk when the singleton is first constructed.
     */
    public Context context = SceneAdSdk.getApplication();

    /**
     * Double-checked locking: the volatile instance field lets a thread that skips the lock still
     * see a fully built loader.
     */
    public static BaoQuGameLoader getInstance() {
        if (instance == null) {
            synchronized (BaoQuGameLoader.class) {
                if (instance == null) {
                    instance = new BaoQuGameLoader();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unused")
    public void loadGame(ResultCallback<BaoQuGameResponse> callback) {
        // 缓存数据
        if (cachedResponse != null) {
            // This branch does not return, so the request below still goes out and refreshes the
            // data after the cached copy has been delivered.
            SceneAdHelper.postCallback(callback, cachedResponse);
        }

        final ResultCallback c = callback;
        // The service name and path are joined into the URL that ApiRequest resolves.
        String url = TextBuilder.join(new StringBuilder(), "scenead_activity_service", "/api/ad/baoqu/game/index");

        ApiRequest.RequestBuilder rb = ApiRequest.newBuilder(context);
        rb.url = url;
        rb.method = Request.Method.POST;
        rb.responseListener = new BaoQuGameResponseListener2(BaoQuGameLoader.this, c);
        rb.errorListener = new BaoQuGameErrorCallback(c);

        final ApiRequest request = rb.build();
        request.send();
    }
}
