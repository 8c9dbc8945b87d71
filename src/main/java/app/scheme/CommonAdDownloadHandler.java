/*
 * Handles "commonad_download" schemes by parsing the "param" string into a CommonAdDownloadInfo.
 * If the app is installed it is opened; otherwise the user is sent to the app market or into the
 * download flow. startDownload either starts the tracker download directly or opens a confirmation
 * screen, depending on whether the URL is already downloaded, whether notification is wanted and
 * the current download status.
 */
package app.scheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import ad.internal.DownloadTracker;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;

import org.json.JSONObject;

import app.util.AccountNameProvider;
import download2.DownloadUrlUtils;

public class CommonAdDownloadHandler extends SchemeHandler {
    @Override
    public boolean handleScheme(Context context, String scheme) {
        try {
            JSONObject jsonObject = new JSONObject(scheme);
            String type = jsonObject.optString("type");
            if (!TextUtils.isEmpty(type) && type.equals("commonad_download")) {
                // optString returns an object value as its JSON text, which fastjson then parses
                // into the info bean.
                String jsonStr = jsonObject.optString("param");
                CommonAdDownloadInfo downloadInfo = JSON.parseObject(jsonStr, CommonAdDownloadInfo.class);
                // A null info still counts as handled, because true is returned below without
                // anything being done.
                if (downloadInfo != null) {
                    if (AccountNameProvider.isAppInstalled(context, downloadInfo.getPackageName())) {
                        AccountNameProvider.launchApp(context, downloadInfo.getPackageName());
                        DownloadTracker.getInstance(context).downloadStatistics("点击广告打开应用",
                                downloadInfo.getPackageName());
                    } else {
                        //是否跳转应用市场
                        if (downloadInfo.isJumpMarket()) {
                            try {
                                // If no activity resolves the market intent, startActivity throws,
                                // and the catch falls back to downloading directly.
                                Uri uri = Uri.parse("market://details?id=" + downloadInfo.getPackageName());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                // NEW_TASK lets the launch work from a non-Activity context.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                startDownload(context, downloadInfo);
                            }
                        } else {
                            startDownload(context, downloadInfo);
                        }
                    }
                }

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void startDownload(Context context, CommonAdDownloadInfo downloadInfo) {
        // Downloads at once with no confirmation when the URL is already downloaded or no
        // notification is needed. The tracker receives the needNotify flag in either case.
        if (DownloadUrlUtils.isDownloaded(downloadInfo.getDownloadUrl()) || !downloadInfo.isNeedNotify()) {
            DownloadTracker.getInstance(context)
                    .download(downloadInfo.getDownloadUrl(), downloadInfo.getAppName(), downloadInfo.getPackageName(), downloadInfo.isNeedNotify());
        } else {

            int status = DownloadUrlUtils.getDownloadStatus(downloadInfo.getDownloadUrl());
            // The confirmation screen opens only when the status is none of 1, 2, 3 or 6. For
            // example, status 0 opens it, while status 2 does nothing.
            if (! (status == 1
                    || status == 6
                    || status == 2
                    || status == 3)){
                Intent intent = new Intent();
                intent.setClass(context, ConfirmDownloadActivity.class);
                // The info object travels as the "key_data" extra, so CommonAdDownloadInfo must be
                // a type that putExtra accepts.
                intent.putExtra("key_data", downloadInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AccountNameProvider.startActivity(context, intent);
            }
        }
    }
}
