package com.obraren.sceneadsdk.support.functions.winningdialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.utils.common.ProductUtils;
import com.obraren.sceneadsdk.base.beans.GeneralWinningDialogBean;

import ad.stats.AdProductInfo;
import ad.stats.ModuleInfo;
import ad.stats.ModuleResultCallback;
import app.widget.toast.ToastUtils;
import lockscreen.SceneAdHelper;

/**
 * The general winning dialog: shows a won reward. Its double button plays the rewarded video of the
 * bean's position; once the video rewards, SceneAdHelper.moduleState asks for the doubled reward.
 */
public class GeneralWinningDialog extends Activity {
    public GeneralWinningDialogBean bean;
    public ModuleInfo moduleInfo;
    public TextView rewardText;
    public TextView doubleButton;
    public AdWorker videoWorker;

    public static void show(Context context, GeneralWinningDialogBean bean, ModuleInfo moduleInfo) {
        context.startActivity(new Intent(context, GeneralWinningDialog.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("bean", JSON.toJSONString(bean)).putExtra("start_from", moduleInfo));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = JSON.parseObject(getIntent().getStringExtra("bean"), GeneralWinningDialogBean.class);
        moduleInfo = (ModuleInfo) getIntent().getSerializableExtra("start_from");
        setContentView(R.layout.scenesdk_general_winning_dialog);
        rewardText = findViewById(R.id.winning_reward);
        showReward(bean.getReward());
        ((TextView) findViewById(R.id.winning_coin_from)).setText(bean.getCoinFrom());
        doubleButton = findViewById(R.id.winning_double);
        doubleButton.setText(getString(R.string.scenesdk_winning_double, bean.getMultiple()));
        doubleButton.setVisibility(bean.getIsShowDoubleBtn() == 1 && SceneAdHelper.moduleState != null ? View.VISIBLE : View.GONE);
        doubleButton.setOnClickListener(v -> playVideoToDouble());
        TextView more = findViewById(R.id.winning_more);
        more.setText(bean.getMoreBtnText());
        more.setVisibility(bean.getIsShowMoreBtn() == 1 ? View.VISIBLE : View.GONE);
        // Jump type -1 (the only one the callers use): the button just closes the dialog.
        more.setOnClickListener(v -> finish());
        findViewById(R.id.winning_close).setOnClickListener(v -> finish());
    }

    public void showReward(int reward) {
        rewardText.setText(getString(R.string.scenesdk_winning_reward, reward, ProductUtils.getRewardUnit()));
    }

    public void playVideoToDouble() {
        doubleButton.setEnabled(false);
        videoWorker = new AdWorker(this, new AdProductInfo(bean.getPosition()), null, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                videoWorker.show(GeneralWinningDialog.this);
            }

            @Override
            public void onAdFailed(String msg) {
                doubleButton.setEnabled(true);
                ToastUtils.showToast(GeneralWinningDialog.this, getString(R.string.scenesdk_winning_video_failed));
            }

            @Override
            public void onRewardFinish() {
                requestDouble();
            }
        });
        videoWorker.load();
    }

    /** Asks for the doubled reward once; it replaces the shown reward and the button goes. */
    public void requestDouble() {
        SceneAdHelper.moduleState.requestDouble(new ModuleResultCallback() {
            @Override
            public void onSuccess(Integer reward) {
                SceneAdHelper.moduleState = null;
                showReward(reward);
                doubleButton.setVisibility(View.GONE);
            }

            @Override
            public void onFail(String message) {
                doubleButton.setEnabled(true);
            }
        });
    }
}
