/*
 * Shows a full-frame image splash ad with a countdown and reports its lifecycle to the IAdListener
 * reached through the event listener. The constructor builds a CountdownSplashView and hosts it
 * inside this frame. setData must come before attachment, because onAttachedToWindow reads adPlan
 * and skipTime to load the image, bind exposure and click tracking, and start the one-second
 * countdownTask. The task re-posts itself until the count drops below zero, and then it fires
 * onVideoFinish. A skip click and detachment each report onAdClosed, and detachment also cancels
 * the task.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

import com.bumptech.glide.Glide;


import com.obraren.sceneadsdk.adcore.core.IAdListener;
import ad.internal.AdMaterialWrapper;
import ad.internal.NativeAdInfo;
import ad.internal.PresenterCallbackImpl;
import ad.internal.SplashAdProvider;

import app.ad.splash.BaseSplashView;
import app.ad.splash.CountdownSplashView;

public class SplashView extends FrameLayout {

    /**
     * Same view as the hosted CountdownSplashView's banner, so the ad image loaded on attach
     * appears inside that layout.
     */
    public ImageView imageView;

    /**
     * 开屏广告跳过时间（秒）
     */
    public int skipTime;

    public AdPlanDto adPlan;

    /**
     * Seconds still shown. It is reset on each attach to skipTime, or to 3 when skipTime is zero
     * or negative, and it drops by one per tick down to 0.
     */
    public int countdown;

    public SplashView(@NonNull Context context) {
        this(context, null);
    }

    public SplashView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        CountdownSplashView actual = new CountdownSplashView(getContext());
        countdownCallback = actual;
        imageView = actual.bannerView;
        // -1 for width and height is MATCH_PARENT, so the countdown layout fills this frame.
        addView(actual.rootView, -1, -1);

        // This cast holds because countdownCallback was just set to a CountdownSplashView. A
        // missing skip button simply gets no handler.
        View skipButton = ((CountdownSplashView) countdownCallback).skipButton;
        if (skipButton != null) {
            skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    SplashAdProvider.SplashEventListener listener = splashAdEventListener;
                    if (listener != null) {
                        // The listener must be a PresenterCallbackImpl for this cast to reach the
                        // owner's IAdListener. A null listener or a null adListener turns the
                        // click into tracking only.
                        IAdListener adListener = ((PresenterCallbackImpl) listener).options.owner.adListener;
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }
                    // The click is recorded for analytics every time, whether or not any listener
                    // was set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // With no plan or no material, nothing is loaded or bound, but the countdown below still
        // runs.
        if (adPlan != null && adPlan.getMaterialDto() != null) {

            if (imageView != null) {
                Glide.with(imageView).load(adPlan.getMaterialDto().getImage()).into(imageView);
            }

            AdMaterialWrapper wrapper = new AdMaterialWrapper(adPlan);
            // Exposure of this frame maps to onAdShowed and clicks on it map to onAdClicked, both
            // through the same listener chain as the skip button.
            wrapper.bindClickView(this, new NativeAdInfo.AdClickListener() {
                @Override
                public void onAdExposed() {
                    SplashAdProvider.SplashEventListener listener = splashAdEventListener;
                    if (listener != null) {
                        IAdListener adListener = ((PresenterCallbackImpl) listener).options.owner.adListener;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }
                }

                @Override
                public void onAdClicked() {
                    SplashAdProvider.SplashEventListener listener = splashAdEventListener;
                    if (listener != null) {
                        IAdListener adListener = ((PresenterCallbackImpl) listener).options.owner.adListener;
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                }
            });
        }

        // Removing the task first means a repeated attach cannot leave two copies of the task
        // queued, which would make the count fall twice per second.
        removeCallbacks(countdownTask);
        // Example: skipTime 5 shows 5, then 4 down to 0. The tick after 0 fires onVideoFinish,
        // about six seconds after attach.
        countdown = skipTime <= 0 ? 3 : skipTime;
        postDelayed(countdownTask, 1000);

        // Shows the starting value at once instead of waiting for the first tick.
        if (countdownCallback != null) {
            countdownCallback.updateCountdown(countdown);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks so that no onVideoFinish reaches the listener after the view has left
        // the window.
        removeCallbacks(countdownTask);

        SplashAdProvider.SplashEventListener listener = splashAdEventListener;
        if (listener != null) {
            IAdListener adListener = ((PresenterCallbackImpl) listener).options.owner.adListener;
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }
    }

    /**
     * A null plan clears adPlan but keeps the previous skipTime.
     */
    public void setData(AdPlanDto adPlan) {
        this.adPlan = adPlan;
        if (adPlan != null) {
            this.skipTime = adPlan.getSkipTime();
        }
    }

    public void setSplashAdEventListener(SplashAdProvider.SplashEventListener splashAdEventListener) {
        this.splashAdEventListener = splashAdEventListener;
    }

    public SplashAdProvider.SplashEventListener splashAdEventListener;

    public BaseSplashView countdownCallback;

    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Trace with countdown 1: the first tick makes it 0 and re-posts. The second tick
            // makes it -1, which is clamped to 0 and ends the loop without re-posting.
            if (--countdown < 0) {
                countdown = 0;

                // A negative skipTime still gets the default 3-second countdown but never reports
                // onVideoFinish.
                if (skipTime >= 0) {
                    //播放完成就要回调广告
                    SplashAdProvider.SplashEventListener listener = splashAdEventListener;
                    if (listener != null) {
                        IAdListener adListener = ((PresenterCallbackImpl) listener).options.owner.adListener;
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }
                }
            } else {
                postDelayed(this, 1000);
            }

            // Runs on every tick, including the last one, so the display ends at 0.
            if (countdownCallback != null) {
                countdownCallback.updateCountdown(countdown);
            }
        }
    };
}
