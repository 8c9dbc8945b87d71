/*
 * Maps page progress and titles onto the web activity. Each progress value moves the progress bar,
 * which is hidden 300 ms after reaching 100. The first 100 of a load settles the page, unless a
 * timeout consumed it: it marks success or failure and switches between the WebView and the
 * no-data view. It also applies the bar rules, cancels the timeout and reports the load time once.
 * Earlier progress with no network marks the load failed. Page titles fill the title views unless
 * a custom title is set.
 */
package webview;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.util.HashMap;

public class ProgressWebChromeClient extends BaseWebChromeClient {

    public final CommonWebViewActivity activity;

    public ProgressWebChromeClient(CommonWebViewActivity activity, BaseWebChromeClient.WebClientCallback callback) {
        super(callback);
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (activity.debug) {
            LogUtils.logi(activity.logTag, "onProgressChanged : " + newProgress);
        }

        activity.progressBar.setProgress(newProgress);

        if(newProgress >= 100) {
            if (activity.handler != null && activity.hideProgressRunnable != null) {
                // The delay keeps the full bar visible briefly before it is hidden.
                activity.handler.postDelayed(activity.hideProgressRunnable,300);
            }
        }else{
            if (activity.handler != null && activity.timeoutRunnable != null) {
                activity.handler.removeCallbacks(activity.hideProgressRunnable);
            }

            ViewUtils.show(activity.progressBar);

        }
        // The web view client resets loadFinished for each new load, so this block runs once per
        // load even if 100 arrives repeatedly.
        if (!activity.loadFinished && newProgress >= 100) {
            // 超时标记只消费一次
            if (activity.loadTimeout) {
                activity.loadTimeout = false;
                return;
            }
            activity.loadFinished = true;
            if (!activity.loadError) {
                activity.loadSuccess = true;
                activity.hideLoadingPage();
                LogUtils.logi(activity.logTag, "hideNoDataView");
                ViewUtils.hide(activity.noDataView);

                // Full screen hides both bars and the fade status view. Otherwise the title bar
                // shows only with a title and no toolbar; e.g. withTitle true and withToolbar true
                // shows just the toolbar.
                if (activity.fullScreen) {
                    activity.hideTitleBar();
                    activity.hideToolbar();
                    activity.findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
                }else{
                    if (activity.withTitle && !activity.withToolbar) {
                        activity.showTitleBar();
                    } else {
                        activity.hideTitleBar();
                    }

                    if (activity.withToolbar) {
                        LogUtils.logi(activity.logTag, "showToolbar");
                        ViewUtils.show(activity.toolbar);
                    }else{
                        activity.hideToolbar();
                    }

                }

                LogUtils.logi(activity.logTag, "showContentView");
                ViewUtils.show(activity.webView);
                activity.updateNavigation();
            } else {
                LogUtils.logi(activity.logTag, "showNoDataView");
                ViewUtils.show(activity.noDataView);
                activity.hideLoadingPage();
                LogUtils.logi(activity.logTag, "hideContentView");
                ViewUtils.hide(activity.webView);
                // The error is consumed here, so a later load starts clean.
                activity.loadError = false;
            }
            if (activity.handler != null && activity.timeoutRunnable != null) {
                activity.handler.removeCallbacks(activity.timeoutRunnable);
            }

            // Load time counts from loadStartTime, which is set when the web view client starts a
            // load; that is also where the report flag is reset.
            if (!activity.loadTimeReported) {
                activity.loadTimeReported = true;
                HashMap<String, Object> params = new HashMap<>();
                params.put("load_time", (System.currentTimeMillis() - activity.loadStartTime));
                params.put("url_path", view.getUrl());
                StatisticsManager.getIns(activity.getApplicationContext()).doStatistics(
                        "webview_load_url_response", params);
            }
        } else {
            // Offline progress flags the error now, and the branch for 100 later shows the no-data
            // view.
            if (!Machine.isNetworkOK(activity.getApplicationContext())){
                activity.loadError = true;
            }
        }


    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A custom title takes precedence over the page's title.
        if(!TextUtils.isEmpty(activity.customTitle)){
            return;
        }
        activity.titleTextView.setText(title == null ? "" : title);
        activity.titleBar.setTitle(title == null ? "" : title);
    }
}
