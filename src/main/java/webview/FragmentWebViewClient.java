/*
 * Keeps navigation inside the fragment's WebView: URLs WebNavigator handles are consumed, any
 * other is loaded in place after clearing the fragment's error flag, and errors are only logged.
 */
package webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.sceneadsdk.adcore.web.BaseWebViewFragment;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class FragmentWebViewClient extends WebViewClient {

    public final BaseWebViewFragment fragment;

    public FragmentWebViewClient(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        LogUtils.logi(fragment.logTag, "onReceivedError");
        super.onReceivedError(view, errorCode, description, failingUrl);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(WebNavigator.handleUrl(fragment.getContext(), url)){
            return true;
        }
        // Clearing loadError first lets the new page's progress callbacks decide success afresh.
        fragment.loadError = false;
        SensorsDataAutoTrackHelper.loadUrl(view, url);

        // Returns true because the URL was already loaded here.
        return true;
    }

}
