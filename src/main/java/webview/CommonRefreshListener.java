/*
 * Pull-to-refresh handler for the web activity: after a failed load it reloads the whole page,
 * otherwise it runs the page's own refresh() script so the page can update itself.
 */
package webview;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class CommonRefreshListener implements OnRefreshListener {

    public final CommonWebViewActivity activity;

    public CommonRefreshListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Without a WebView the refresh is ignored.
        if (activity.webView != null) {
            if (activity.loadError) {
                activity.reload();
            } else {
                WebNavigator.loadUrl(activity.webView, "javascript:refresh()");
            }
        }
    }
}
