/*
 * Full-screen host for a reward video ad. onCreate reads the AdPlanDto from the "key_data" extra
 * and takes the callback left in the RewardVideoListenerHolder singleton, clearing it there. It
 * then builds a RewardVideoAdView with both and adds it to the root layout. Closing goes through
 * finish, which reports onClose, and onDestroy drops the callback and tells the view to release
 * itself.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.base.BaseActivity;
import com.obraren.sceneadsdk.utils.StatusBarUtil;

import ad.internal.RewardVideoApi;

import adview.AdHost;

import reward.video.RewardVideoListenerHolder;

public class RewardVideoAdActivity extends BaseActivity implements AdHost {

    public RewardVideoAdView adView;
    public AdPlanDto adPlan;
    public RewardVideoApi.RewardVideoCallback adCallback;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public ViewGroup getRootView() {
        return (ViewGroup) getWindow().getDecorView();
    }

    @Override
    public void closeAd() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // On the early finish for missing data adCallback is still null, so that path reports no
        // close.
        if (adCallback != null) {
            adCallback.onClose();
        }
    }

    /**
     * Ignoring back means the back key never leaves the ad; it closes through closeAd, which calls
     * finish.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslate(this);
        setContentView(R.layout.scenesdk_activity_reward_video_ad);
        ViewGroup root = (ViewGroup) findViewById(R.id.root);
        Intent intent = getIntent();
        if (intent == null || intent.getSerializableExtra("key_data") == null) {
            finish();
            return;
        }
        RewardVideoListenerHolder holder = RewardVideoListenerHolder.getInstance();
        adCallback = holder.listener;
        // Clearing the holder hands the callback to this activity alone, so it cannot be picked up
        // by another reader.
        holder.listener = null;

        adPlan = (AdPlanDto) intent.getSerializableExtra("key_data");
        adView = new RewardVideoAdView(this);
        adView.setAdData(adPlan, adCallback);

        root.addView(adView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On the closeAd path finish has already delivered onClose, so the callback can be dropped
        // before the view is destroyed.
        adCallback = null;
        if (adView != null) {
            adView.onDestroy();
        }
    }
}
