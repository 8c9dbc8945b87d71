/*
 * Full-screen host for a reward feed ad. onCreate reads the AdPlanDto passed as the "key_data"
 * extra and takes the pending listener from the RewardFeedAdManager singleton. It then inflates a
 * RewardFeedContentView, fills it from the plan's material and starts an AdCountdownController
 * seeded with the award time. Exposure and click events from the bound view, and the close path in
 * finish, are forwarded to the listener proxy reached through the ForwardingListener. Back presses
 * are ignored while time remains, and onDestroy flags the controller destroyed and drops its view
 * and listener references.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.MaterialDto;
import com.obraren.sceneadsdk.base.BaseActivity;
import com.obraren.sceneadsdk.utils.StatusBarUtil;

import ad.internal.AdActionHandler;
import ad.internal.AdLoaderBase;
import ad.internal.AdMaterialWrapper;
import ad.internal.ForwardingListener;
import ad.internal.NativeAdInfo;

import adview.AdContentView;
import adview.AdController;
import adview.AdCountdownController;
import adview.AdHost;
import adview.RewardFeedContentView;



import rewardfeed.RewardFeedAdManager;
import task.thread.ThreadUtils2;

public class RewardFeedAdActivity extends BaseActivity implements AdHost {

    /**
     * Declared as the interface, but onBackPressed and onDestroy cast it to AdCountdownController;
     * it stays null if onCreate exits early and is reset to null in onDestroy.
     */
    public AdController controller;
    /**
     * Set in onCreate from RewardFeedAdManager; finish and the click callbacks cast it to
     * ForwardingListener to reach the owner's listenerProxy.
     */
    public AdActionHandler.AdActionListener adCallback;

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
        // Every finish reports reward completion and then close; on the early finish for missing
        // data adCallback is not yet set, so nothing is reported.
        if (adCallback != null) {
            ForwardingListener forwardingListener = (ForwardingListener) adCallback;
            AdLoaderBase.AdListenerProxy listenerProxy = forwardingListener.listener.owner.listenerProxy;
            if (listenerProxy != null) {
                listenerProxy.onRewardFinish();
                forwardingListener.listener.owner.listenerProxy.onAdClosed();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // back is blocked while the countdown is still running
        if (controller != null && ((AdCountdownController) controller).remainingSeconds > 0) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslate(this);
        setContentView(R.layout.scenesdk_activity_reward_feed_ad);
        ViewGroup root = (ViewGroup) findViewById(R.id.root);
        Intent intent = getIntent();
        // Without the serialized plan there is nothing to show, so the activity closes before
        // taking the manager's listener.
        if (intent == null || intent.getSerializableExtra("key_data") == null) {
            finish();
            return;
        }
        RewardFeedAdManager holder = RewardFeedAdManager.getInstance();
        adCallback = holder.listener;
        // Clearing the singleton field hands the listener over once, so a later activity reading
        // the holder gets null unless it is set again.
        holder.listener = null;
        AdPlanDto adPlanDto = (AdPlanDto) intent.getSerializableExtra("key_data");
        AdContentView adContentView = new RewardFeedContentView(this);
        View contentView = adContentView.rootView;
        root.addView(contentView);

        AdMaterialWrapper materialWrapper = new AdMaterialWrapper(adPlanDto);
        materialWrapper.bindClickView(contentView, new NativeAdInfo.AdClickListener() {
            @Override
            public void onAdExposed() {
                if (adCallback != null) {
                    AdLoaderBase.AdListenerProxy listenerProxy = ((ForwardingListener) adCallback).listener.owner.listenerProxy;
                    if (listenerProxy != null) {
                        listenerProxy.onAdShowed();
                    }
                }
            }

            @Override
            public void onAdClicked() {
                if (adCallback != null) {
                    AdLoaderBase.AdListenerProxy listenerProxy = ((ForwardingListener) adCallback).listener.owner.listenerProxy;
                    if (listenerProxy != null) {
                        listenerProxy.onAdClicked();
                    }
                }
            }
        });

        AdCountdownController countdownController = new AdCountdownController(adContentView);
        controller = countdownController;
        // The countdown is seeded with the award time, and that starting value is shown at once,
        // before the first tick.
        int awardTime = countdownController.remainingSeconds = adPlanDto.getAwardTime();
        if (countdownController.contentView != null) {
            countdownController.contentView.showCountdown(awardTime);
        }

        if (countdownController.contentView != null) {
            MaterialDto materialDto = adPlanDto.getMaterialDto();
            RewardFeedContentView feedContentView = (RewardFeedContentView) countdownController.contentView;
            // With no material the view keeps its layout defaults; the label and detail texts are
            // each written to both the upper and the bottom text views.
            if (materialDto != null) {
                Glide.with(feedContentView.imageView).load(materialDto.getImage()).into(feedContentView.imageView);
                feedContentView.titleView.setText(materialDto.getLabel());
                feedContentView.descView.setText(materialDto.getDetail());
                feedContentView.buttonView.setText(materialDto.getButton());
                feedContentView.bottomDescView.setText(materialDto.getDetail());
                feedContentView.bottomTitleView.setText(materialDto.getLabel());
                // An empty or null icon URL skips the icon load and leaves the icon view
                // unchanged.
                if (!TextUtils.isEmpty(materialDto.getIcons())) {
                    Glide.with(feedContentView.iconView).load(materialDto.getIcons()).into(feedContentView.iconView);
                }
            }
        }

        // first countdown tick after one second
        ThreadUtils2.postMainDelayed(((AdCountdownController) controller).countdownRunnable, 1000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            AdCountdownController countdownController = (AdCountdownController) controller;
            // Setting the destroyed flag and clearing the content view's callback and reference
            // cut the controller's links to this activity's views.
            countdownController.destroyed = true;
            AdContentView contentView = countdownController.contentView;
            if (contentView != null) {
                contentView.callback = null;
                countdownController.contentView = null;
            }
            controller = null;
        }
        adCallback = null;
    }
}
