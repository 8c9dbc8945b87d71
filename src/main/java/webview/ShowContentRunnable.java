/*
 * Marks a fragment load as timed out: it sets both the timeout and error flags, ends any refresh
 * animation, calls onLoadFailed, hides the loading page and shows the no-data view. The timeout
 * flag makes the chrome client skip that load's late 100% progress.
 */
package webview;

import android.view.View;

import com.obraren.sceneadsdk.adcore.web.BaseWebViewFragment;

public class ShowContentRunnable implements Runnable {

    public final BaseWebViewFragment fragment;

    public ShowContentRunnable(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadTimeout = true;
        fragment.loadError = true;
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.finishRefresh(true);
        }
        fragment.onLoadFailed();

        fragment.hideLoadingPage();
        if (fragment.noDataView != null && fragment.noDataView.getVisibility() != View.VISIBLE) {
            fragment.noDataView.setVisibility(View.VISIBLE);
        }
    }
}
