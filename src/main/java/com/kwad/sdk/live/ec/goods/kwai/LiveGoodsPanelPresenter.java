/*
 * Drives the shopping-cart button at the bottom of a live detail page. onCreate gives the button
 * an 18dp rounded translucent background and loads a Lottie animation from the "images" folder and
 * "data.json". onBind calls b() on that view when the fragment is visible. A click inflates the
 * goods panel from a view stub and shows it with the current item, which arrives through the
 * ItemChangeListener callbacks. Each end of the animation schedules replayTask 5000 ms later;
 * resetAnimation, called on unbind or when playing is switched off, removes that pending task so
 * the loop stops.
 */
package com.kwad.sdk.live.ec.goods.kwai;

import android.animation.Animator;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;

import com.ksad.lottie.LottieAnimationView;
import com.kuaishou.merchant.message.nano.LiveRoomSignalMessage;
import com.kwad.sdk.R;
import com.kwad.sdk.contentalliance.detail.BaseDetailPresenter;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.report.event.AdReporter;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.live.ec.EcLiveGoodsPanel;
import com.kwad.sdk.live.mode.LiveModeHelper;
import com.kwad.sdk.utils.FastClickUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LiveGoodsPanelPresenter extends BaseDetailPresenter implements View.OnClickListener,
        com.kwad.sdk.live.ec.goods.kwai.LiveLongConnectionPresenter.SimpleListener,
        com.kwad.sdk.live.ec.goods.kwai.LiveLongConnectionPresenter.ItemChangeListener {
    /**
     * Latest item from onItemUpdated; it stays null until the first update and onItemRemoved does
     * not clear it, so the panel still opens with the last updated item.
     */
    private LiveRoomSignalMessage.ItemInfo itemInfo;
    private ViewStub viewStub;
    /**
     * Null until the first click inflates the stub.
     */
    private EcLiveGoodsPanel goodsPanel;
    private LottieAnimationView shopCarAnim;
    private AdTemplate adTemplate;

    /**
     * Posted by onAnimationEnd and removed in resetAnimation; keeping one instance lets
     * removeCallbacks cancel exactly the pending replay.
     */
    private final Runnable replayTask = new Runnable() {
        @Override
        public void run() {
            shopCarAnim.b();
        }
    };

    /**
     * Must run after onCreate has found shopCarAnim. With a repeat count of 0, each run ends once
     * and the end listener reschedules it, which gives a loop with a 5 s gap.
     */
    private void setupAnimation() {
        shopCarAnim.setImageAssetsFolder("images");
        shopCarAnim.setRepeatCount(0);
        shopCarAnim.setAnimation("data.json");
        shopCarAnim.a(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                Logger.log("LiveGoodsPanelPresenter", "cart Animation start >>> " + hashCode());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.log("LiveGoodsPanelPresenter", "cart Animation end >>> " + hashCode());
                // replay the cart animation after a pause
                shopCarAnim.postOnAnimationDelayed(replayTask, 5000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Logger.log("LiveGoodsPanelPresenter", "cart Animation cancel >>> " + hashCode());
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void onBind() {
        super.onBind();
        adTemplate = detailContext.adTemplate;
        // Only a page that is visible at bind time calls b() here; setAnimationPlaying can switch
        // it later.
        if (detailContext.fragment.getUserVisibleHint()) {
            shopCarAnim.b();
        }
        // Logs the mark icon and conversion URL of each ad; an empty list logs nothing.
        for (AdInfo adInfo : detailContext.adTemplate.adInfoList) {
            Logger.log("LiveGoodsPanelPresenter", "adIcon" + adInfo.adBaseInfo.adMarkIcon);
            Logger.log("LiveGoodsPanelPresenter", "ad" + adInfo.adBaseInfo.convUrl);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        viewStub = (ViewStub) findViewById(R.id.ksad_live_goods_panel_view_stub);
        View shopCarView = findViewById(R.id.ksad_live_bottom_open_shop_car);
        shopCarView.setOnClickListener(this);
        GradientDrawable shape = new GradientDrawable();
        // ARGB value: alpha 0x4d (77 of 255, about 30%) over black.
        shape.setColor(0x4d000000);
        // Converts 18dp to pixels for the current density, e.g. 54 px at a density of 3.0.
        float cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, shopCarView.getResources().getDisplayMetrics());
        shape.setCornerRadius(cornerRadius);
        shopCarView.setBackground(shape);
        shopCarAnim = (LottieAnimationView) findViewById(R.id.ksad_live_shop_car);
        setupAnimation();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        // A rapid repeat click is dropped but still passed to the tracking helper, which also runs
        // at the end of the normal path.
        if (FastClickUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (id == R.id.ksad_live_bottom_open_shop_car) {
            // The host's listener, if set, is notified first, with a mode derived from the live
            // info.
            if (detailContext.pageParams.ecBtnClickListener != null) {
                detailContext.pageParams.ecBtnClickListener.onGoShoppingBtnClick(LiveModeHelper.fromLiveInfo(detailContext.adTemplate.mLiveInfo));
            }
            // the stub is only inflated on the first click
            if (viewStub.getParent() != null) {
                goodsPanel = (EcLiveGoodsPanel) viewStub.inflate();
            }
            // Looked up by id after inflation, so goodsPanel is set on every click, including
            // later clicks when the stub is already gone.
            goodsPanel = (EcLiveGoodsPanel) findViewById(R.id.ksad_live_goods_panel);
            AdReporter.reportShopCarClick(adTemplate);
            // Passes itemInfo, which is still null if no item update has arrived yet.
            goodsPanel.show(detailContext.fragment, detailContext.adTemplate, detailContext.pageParams.goodsPanelParams, itemInfo, detailContext.livePlayModule);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onItemUpdated(LiveRoomSignalMessage.ItemInfo itemInfo) {
        this.itemInfo = itemInfo;
        // Before the panel exists, the item is only stored; it reaches the panel through show on
        // the next click.
        if (goodsPanel != null) {
            goodsPanel.updateItem(itemInfo);
        }
    }

    @Override
    public void onItemRemoved(LiveRoomSignalMessage.ItemInfo itemInfo) {
        // Removal is forwarded only to an existing panel; itemInfo is null here when a live chat
        // starts.
        if (goodsPanel != null) {
            goodsPanel.removeItem(itemInfo);
        }
    }

    /**
     * true calls b(); false rewinds the view to frame 0 and cancels any pending replay.
     */
    public void setAnimationPlaying(boolean playing) {
        if (playing) {
            shopCarAnim.b();
        } else {
            resetAnimation();
        }
    }

    /**
     * Calls e() and d(), rewinds to frame 0, and then removes replayTask so that a replay
     * scheduled by an earlier end cannot restart the animation.
     */
    private void resetAnimation() {
        shopCarAnim.e();
        shopCarAnim.d();
        shopCarAnim.setFrame(0);
        shopCarAnim.removeCallbacks(replayTask);
    }

    @Override
    public void onUnbind() {
        // Stops the loop so nothing replays after the page is unbound.
        super.onUnbind();
        resetAnimation();
    }
}
