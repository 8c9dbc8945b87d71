package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view;

import android.app.Activity;
import android.os.Bundle;

import com.obraren.sceneadsdk.adcore.ad.view.CommonConfirmDialog;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;

import ad.internal.DownloadTracker;

/** Asks before a "commonad_download" launch downloads its app ("key_data"); confirm starts the system download. */
public class ConfirmDownloadActivity extends Activity {
    public CommonConfirmDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonAdDownloadInfo info = (CommonAdDownloadInfo) getIntent().getSerializableExtra("key_data");
        dialog = new CommonConfirmDialog(this);
        dialog.setTitleText("提示");
        dialog.setSubTitle("是否下载" + info.getAppName() + "？");
        dialog.setBtnAText("取消");
        dialog.setBtnBText("下载");
        dialog.setBtnClickListener(new CommonConfirmDialog.OnBtnClickListener() {
            @Override
            public void onConfirm() {
                DownloadTracker.getInstance(ConfirmDownloadActivity.this).download(info.getDownloadUrl(), info.getAppName(), info.getPackageName(), info.isNeedNotify());
                finish();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        dialog.setOnCancelListener(d -> finish());
        dialog.show();
    }
}
