/*
 * Pull-to-refresh handler for the web fragment: a page that failed to load is reloaded in full,
 * while a loaded page runs its own refresh() script.
 */
package webview;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.adcore.web.BaseWebViewFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class FragmentRefreshListener implements OnRefreshListener {

    public final BaseWebViewFragment fragment;

    public FragmentRefreshListener(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Without a WebView the refresh is ignored.
        if (fragment.webView != null) {
            if(fragment.loadError) {
                fragment.reload();
            }else{
                WebNavigator.loadUrl(fragment.webView, "javascript:refresh()");
            }
        }
    }
}
