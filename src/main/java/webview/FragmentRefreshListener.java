package webview;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.adcore.web.BaseWebViewFragment;

import u7.j_2;

public class FragmentRefreshListener implements x7.b_2 {

    public final BaseWebViewFragment fragment;

    public FragmentRefreshListener(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Pull-to-refresh for the fragment: after a failed load it reloads in full, otherwise it calls
     * the page's refresh() function.
     */
    @Override
    public void a(@NonNull j_2 refreshLayout) {
        if (fragment.webView != null) {
            if(fragment.loadError) {
                fragment.reload();
            }else{
                WebNavigator.loadUrl(fragment.webView, "javascript:refresh()");
            }
        }
    }
}
