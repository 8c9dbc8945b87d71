/*
 * Waits for a feed ad view to be laid out, then tells the page in the WebView its size. Each
 * layout change is skipped once the owning interface is destroyed. It acts only when the known
 * width is positive and the measured height is over 50 px: it writes the height in dp into the
 * params object and calls the page's adViewListener script with that JSON. It then removes
 * whatever layout listener is stored as the container's tag.
 */
package webview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.adcore.web.SceneSdkBaseWebInterface;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息流广告布局得到高度后，把宽高通知给网页
 */
public class AdViewLayoutListener implements View.OnLayoutChangeListener {

    public final SceneSdkBaseWebInterface.FeedAdListener webInterface;
    public final int adWidth;
    /**
     * JSON passed to the page; the height key is added or overwritten here, and any other keys the
     * caller set pass through unchanged.
     */
    public final JSONObject params;
    public final String adPosition;
    public final WebView webView;
    public final ViewGroup container;

    public AdViewLayoutListener(SceneSdkBaseWebInterface.FeedAdListener webInterface, int adWidth, JSONObject params, String adPosition, WebView webView, ViewGroup container) {
        this.webInterface = webInterface;
        this.adWidth = adWidth;
        this.params = params;
        this.adPosition = adPosition;
        this.webView = webView;
        this.container = container;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if(webInterface.base.isDestory){
            return;
        }

        int height = v.getHeight();
        // A height of 50 px or less counts as not yet laid out; e.g. a height of 40 waits for a
        // later layout pass.
        if (adWidth > 0 && height > 50) {
            try {
                params.put("height", PxUtils.px2dip(height));
                LogUtils.logi("SceneSdkBaseWebInterface", "信息流宽高确认了, 广告位： " + adPosition + ", 宽：" + adWidth + ", 高：" + height);
                if (webView != null) {
                    SensorsDataAutoTrackHelper.loadUrl(webView, "javascript:adViewListener(" + params.toString() + ")");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The container's tag holds the listener registered on it, so clearing both stops
            // repeat reports for this ad.
            Object tag = container.getTag();
            if (tag != null && tag instanceof View.OnLayoutChangeListener) {

                container.removeOnLayoutChangeListener((View.OnLayoutChangeListener) tag);
                container.setTag(null);
            }

        }

    }
}
