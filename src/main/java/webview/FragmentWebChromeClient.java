/*
 * Turns page progress into the fragment's visible state. Below 100 it flags an error when the
 * network is down. At 100 it shows the WebView and refresh layout on success, or the no-data view
 * on error, and cancels the pending timeout. A load that already timed out is left as the timeout
 * handling drew it.
 */
package webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obraren.sceneadsdk.adcore.web.BaseWebViewFragment;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class FragmentWebChromeClient extends WebChromeClient {

    public final BaseWebViewFragment fragment;

    public FragmentWebChromeClient(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        LogUtils.logi(fragment.logTag, "onProgressChanged :" + newProgress);

        if(newProgress >= 100){
            // Set when the load timed out and the error view was already shown; the flag is
            // consumed once, so the next completed load is handled normally.
            if(fragment.loadTimeout){
                fragment.loadTimeout = false;
                return;
            }
            if (!fragment.loadError) {
                fragment.hideLoadingPage();
                if (fragment.noDataView != null && fragment.noDataView.getVisibility() != View.GONE) {
                    fragment.noDataView.setVisibility(View.GONE);
                }
                if (fragment.webView != null && fragment.webView.getVisibility() !=View.VISIBLE) {
                    fragment.webView.setVisibility(View.VISIBLE);
                }
                if (fragment.refreshLayout != null && fragment.refreshLayout.getVisibility() != View.VISIBLE) {
                    fragment.refreshLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (fragment.noDataView != null && fragment.noDataView.getVisibility() != View.VISIBLE) {
                    fragment.noDataView.setVisibility(View.VISIBLE);
                }
                fragment.hideLoadingPage();
                fragment.onLoadFailed();
                if (fragment.refreshLayout != null && fragment.refreshLayout.getVisibility() != View.INVISIBLE) {
                    fragment.refreshLayout.setVisibility(View.INVISIBLE);
                }
                // Cleared after showing the error so the next load starts without it.
                fragment.loadError = false;
            }
            // The load has ended, so the scheduled timeout must not fire and overwrite this state.
            if (fragment.handler != null && fragment.timeoutRunnable != null) {
                fragment.handler.removeCallbacks(fragment.timeoutRunnable);
            }
        } else {
            // Network loss during loading is only recorded here; the failure view appears when
            // progress reaches 100.
            if (!Machine.isNetworkOK(fragment.getActivity())) {
                fragment.loadError = true;
            }
        }

    }

}
