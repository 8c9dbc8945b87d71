/*
 * A FrameLayout that plays a reward-video ad and then shows a result panel. setAdData stores the
 * ad, posts setup work and starts a 10-second timeout. When the surface is created,
 * prepareVideoSource takes a player from VideoCacheManager's pool, a cached file or the network;
 * onPrepared then starts playback and the first countdown tick. Playback state is shared with the
 * RewardVideoCountdown presenter: createPlayer hands it the player, and the presenter's finished
 * flag, tickRunnable and currentSecond are read here. The first full buffer starts a download that
 * caches the video, and completion captures the last frame once.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.controller.ZhikeDownloadManager;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.MaterialDto;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchUtils;
import com.obraren.sceneadsdk.adcore.installReminder.InstallReminderManager;
import com.obraren.sceneadsdk.adcore.installReminder.data.InstallAppData;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import ad.internal.VideoDownloadLogger;
import ad.internal.RewardVideoApi;
import ad.internal.VideoCacheManager;
import ad.internal.VideoCacheUtils;

import text.TextBuilder;

import downloader.DownloadCenter;
import downloader.DownloadTask;

import adview.AdHost;

import com.bumptech.glide.Glide;

import reward.video.LastFrameCaptureTask;
import reward.video.RewardVideoCloseListener;
import reward.video.RewardVideoCountdown;
import reward.video.RewardVideoPresenter;
import reward.video.RewardVideoSetupTask;
import reward.video.RewardVideoSkipListener;
import reward.video.RewardVideoTouchListener;
import reward.video.RewardVideoViewCallback;

import task.thread.ThreadUtils2;

/**
 * 自定义组件 激励视频广告view
 */
public class RewardVideoAdView extends FrameLayout implements
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, View.OnClickListener, RewardVideoViewCallback {
    public SurfaceHolder surfaceHolder;
    /**
     * Always built as a RewardVideoCountdown in the constructor and cast back to that type
     * throughout, so assigning any other RewardVideoPresenter makes those casts fail.
     */
    public RewardVideoPresenter presenter;
    /**
     * Set only by onPrepared when the timeout has not fired; countdownRunnable, surfaceCreated,
     * onCompletion, releasePlayer and onWindowVisibilityChanged all branch on it.
     */
    public boolean prepared;
    public RewardVideoApi.RewardVideoCallback callback;
    public AdPlanDto adPlan;
    public String videoUrl;
    public TextView countdownView;
    public ProgressBar loadingBar;
    public SurfaceView surfaceView;
    public MediaPlayer mediaPlayer;
    public MaterialDto material;
    public View openButton;
    public boolean resultShown = false;
    /**
     * Written by countdownRunnable on the main looper and read in onPrepared; once true, a later
     * preparation is ignored and playback never starts.
     */
    public volatile boolean timedOut = false;
    /**
     * Makes sure the cache download in onBufferingUpdate starts at most once per view, even though
     * buffering can report 100 many times.
     */
    public boolean bufferingDone = false;
    /**
     * Set when playback completes and cleared by setAdData; it stops surfaceCreated and
     * onWindowVisibilityChanged from restarting a video that has already ended.
     */
    public boolean ended;

    public View videoExtView;
    public ImageView logoView, endPageView;
    public TextView subTitleView;
    public TextView titleView;
    public TextView actionButton;
    public View closeView;
    public View redPacketView;
    public String playingUrl;
    /**
     * Mirrors window visibility so that playVideo only starts output while the window is shown.
     */
    public boolean visible;
    public AdHost parentWrapper;
    /**
     * Guards the last-frame capture so that it runs once, even if onCompletion fires again.
     */
    public AtomicBoolean lastFrameCaptured = new AtomicBoolean(false);
    /**
     * A vertical pixel value that getClickPosition compares with an 80dp band and with the top of
     * videoExtView.
     */
    public float clickThreshold;
    public static final int INITIAL_VALUE = 0;
    /**
     * Chains to the two-argument constructor first, so the layout is inflated before parentWrapper
     * is stored.
     */
    public RewardVideoAdView(AdHost parent) {
        this(parent.getContext(), null);
        this.parentWrapper = parent;
    }

    public RewardVideoAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, INITIAL_VALUE);
    }

    public RewardVideoAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this view lets the findViewById calls below resolve the inflated children
        // directly.
        LayoutInflater.from(context).inflate(R.layout.scenesdk_zhike_reward_video_view, this, true);
        surfaceView = findViewById(R.id.surfaceView);
        loadingBar = findViewById(R.id.loading);
        countdownView = findViewById(R.id.countdown_tv);
        findViewById(R.id.video);
        videoExtView = findViewById(R.id.video_ext);
        logoView = findViewById(R.id.video_logo);
        subTitleView = findViewById(R.id.video_sub_title);
        titleView = findViewById(R.id.video_title);
        actionButton = findViewById(R.id.tv_btn);
        closeView = findViewById(R.id.tv_close);
        endPageView = findViewById(R.id.iv_end_page);
        // The presenter gets a reference to this view through the RewardVideoViewCallback methods
        // at the bottom of the file.
        presenter = new RewardVideoCountdown(this);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i1) {
    }

    /**
     * Posted 10000 ms after setAdData; if no preparation has completed by then, it marks the load
     * as timed out, stops the player and shows the close button so the user can leave.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (!prepared) {
                timedOut = true;
                releasePlayer();
                showCloseBtn();
            }
        }
    };

    /**
     * Must be called before playback; ended is reset here so a reused view can complete again.
     */
    public void setAdData(AdPlanDto adPlanDto, RewardVideoApi.RewardVideoCallback callback) {
        this.callback = callback;
        this.ended = false;
        if (adPlanDto != null && adPlanDto.getMaterialDto() != null) {
            this.adPlan = adPlanDto;
            MaterialDto materialDto = this.material = adPlanDto.getMaterialDto();
            ((RewardVideoCountdown) this.presenter).adPlan = adPlanDto;
            this.videoUrl = materialDto.getVideo();
            // The click listener is registered only on this branch, which is why onClick can use
            // adPlan without a null check.
            setOnClickListener(this);
            // Posting defers setup until the view's message queue runs it, after the current
            // layout pass.
            post(new RewardVideoSetupTask(this));
            ThreadUtils2.postMainDelayed(countdownRunnable, 10000L);
            setOnTouchListener(new RewardVideoTouchListener(this));
        } else {
            LogUtils.loge(null, "Ad data is Null");
            if (this.callback != null) {
                this.callback.onVideoFail("视频材料数据为空");
            }
            showCloseBtn();
        }
    }

    /**
     * Picks a source in a fixed order: a pooled player keyed by the URL, then a cached file, then
     * the network. Only the last two call prepareAsync here, which leads to onPrepared.
     * IOException from setDataSource is passed to the caller.
     */
    public static void prepareVideoSource(RewardVideoAdView v) throws IOException {
        if (v.callback != null) {
            v.callback.onVideoLoading();
        }
        // onVideoLoading has already been sent, but no player is created, so prepared stays false
        // and the 10-second timeout is what shows the close button.
        if (TextUtils.isEmpty(v.videoUrl)) {
            LogUtils.loge(null, "视频连接为空");
            return;
        }
        VideoCacheManager cacheManager = VideoCacheManager.getInstance(v.getContext());
        String videoUrl = v.videoUrl;
        if (!cacheManager.mediaPlayers.containsKey(videoUrl)) {
            if (cacheManager.isCached(v.videoUrl)) {
                // The cache file name is derived from the URL, which is the same naming that
                // onBufferingUpdate uses when it writes the download.
                String cachePath = VideoCacheUtils.getVideoCacheDir(VideoCacheUtils.getVideoCacheName(v.videoUrl));
                Uri uri = Uri.parse(cachePath);
                LogUtils.logi(null, "load video from local cache");
                v.createPlayer(false);
                v.mediaPlayer.setDataSource(v.getContext(), uri);
                v.playingUrl = cachePath;
            } else {
                LogUtils.logi(null, "load video from net by init :" + v.videoUrl);
                v.createPlayer(false);
                v.mediaPlayer.setDataSource(v.videoUrl);
                v.playingUrl = v.videoUrl;
            }
            v.mediaPlayer.prepareAsync();
        } else {
            LogUtils.logi(null, "peed mediaPlayer from cache " + v.videoUrl);
            // createPlayer(true) removes the pooled player from the map, so each pooled instance
            // is used by one view only.
            v.createPlayer(true);
            v.playingUrl = v.videoUrl;
        }
    }


    public SurfaceHolder.Callback2 surfaceCallback = new SurfaceHolder.Callback2() {
        @Override
        public void surfaceRedrawNeeded(SurfaceHolder holder) {

        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            LogUtils.logd(null, "surfaceCreated");
            try {
                // first time init / released
                if (mediaPlayer == null && !prepared) {
                    prepareVideoSource(RewardVideoAdView.this);
                } else if (mediaPlayer != null && !mediaPlayer.isPlaying() && !ended) {
                    mediaPlayer.setDisplay(surfaceView.getHolder());
                    mediaPlayer.start();
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onVideoFail(e.getMessage());
                }
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            LogUtils.logd(null, "surfaceDestroyed====");
        }
    };

    /**
     * Does nothing if a player already exists, so repeated calls keep the current instance.
     * Otherwise it gets or builds a player, shares it with the countdown presenter and routes
     * every MediaPlayer event to this view.
     */
    public final void createPlayer(boolean fromCache) {
        if (mediaPlayer == null) {
            LogUtils.logi(null, "createPlayer usecache " + fromCache);
            if (fromCache) {
                VideoCacheManager cacheManager = VideoCacheManager.getInstance(getContext());
                String videoUrl = this.videoUrl;
                // The removal makes the pooled instance exclusive to this view; a missing key
                // leaves the field null, which the next block fills with a fresh player.
                mediaPlayer = cacheManager.mediaPlayers.containsKey(videoUrl) ? cacheManager.mediaPlayers.remove(videoUrl) : null;
            }
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Reaching here with fromCache set means the pool had no player, so a new,
                // unprepared player was created instead.
                if (fromCache) {
                    LogUtils.logw(null, "peek from cache mediaplayer is null");
                }
            }
            RewardVideoCountdown countdown = (RewardVideoCountdown) presenter;
            countdown.mediaPlayer = mediaPlayer;
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
        }
    }


    /**
     * i is the buffered percentage. When it first reaches 100, the same URL is downloaded again
     * into the cache file, so that later plays take the isCached branch of prepareVideoSource.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        if (i == 100 && !bufferingDone) {
            bufferingDone = true;
            if (!TextUtils.isEmpty(this.videoUrl)) {
                VideoCacheManager cacheManager = VideoCacheManager.getInstance(SceneAdSdk.getApplication());
                String videoUrl = this.videoUrl;
                Objects.requireNonNull(cacheManager);
                LogUtils.logi(null, "cache video : " + videoUrl);
                String cacheName = VideoCacheUtils.getVideoCacheName(videoUrl);
                // The finish listener removes the task from videoTasks, which keeps that list
                // limited to downloads that are still running.
                DownloadTask.FinishListener cacheCallback = VideoCacheUtils.videoTasks::remove;
                // Adding to the shared videoTasks list and configuring the job happen under the
                // VideoCacheUtils class lock.
                synchronized (VideoCacheUtils.class) {
                    // touch the downloader so it is initialised before the job is created
                    Object lock = DownloadCenter.lock;
                    Objects.requireNonNull(DownloadCenter.Holder.INSTANCE);
                    DownloadTask job = new DownloadTask(videoUrl);
                    VideoCacheUtils.videoTasks.add(job);
                    job.setPath(VideoCacheUtils.getVideoCacheDir(cacheName));
                    job.setTag(videoUrl);
                    // The download forces a fresh fetch, retries up to 3 times automatically and
                    // reports progress no more than once per 1000 ms.
                    job.setForceReDownload(true);
                    job.setAutoRetryTimes(3);
                    job.setCallbackProgressMinInterval(1000);
                    job.setListener(new VideoDownloadLogger(cacheCallback));
                    job.addFinishListener(cacheCallback);
                    job.start();
                }
            } else {
                LogUtils.logw(null, "cache video url is null or empty");
            }
        }
        LogUtils.logi(null, "onBufferingUpdate " + i);
    }

    /**
     * Ignores completion unless the player was prepared and has stopped. The path then marks the
     * video as ended, reports onVideoFinish, captures the last frame and tells the presenter to
     * finish.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        LogUtils.logi(null, "onCompletion====");
        if (prepared && !mediaPlayer.isPlaying()) {
            ended = true;
            LogUtils.logi(null, "onCompletion delay show end page ");
            if (callback != null) {
                callback.onVideoFinish();
            }
            // compareAndSet changes false to true once, so the capture task starts a single time
            // per view.
            if (lastFrameCaptured.compareAndSet(false, true)) {
                LogUtils.logi(null, "开始捕获最后一帧的画面 " + playingUrl);
                new LastFrameCaptureTask(this).execute(playingUrl);
            }
            ((RewardVideoCountdown) presenter).finish();
        }
    }

    /**
     * Returning false means MediaPlayer calls the completion listener next; onCompletion acts on
     * it only if the player had been prepared.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        LogUtils.loge(null, "on media error : " + i + ", " + i1);
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        LogUtils.logi(null, "onPrepared");
        // If the 10-second timeout already fired, the prepared player is left idle and the close
        // button stays as the only way out.
        if (!timedOut) {
            prepared = true;
            if (callback != null) {
                callback.onVideoLoaded();
            }
            playVideo();
            RewardVideoCountdown countdown = (RewardVideoCountdown) presenter;
            // The first countdown tick is scheduled 1000 ms after playback starts, unless the
            // presenter has already finished.
            if (!countdown.finished) {
                ThreadUtils2.postMainDelayed(countdown.tickRunnable, 1000L);
            }
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == VISIBLE;
        // On becoming visible, this only reschedules the countdown tick for a prepared, paused
        // player; playback itself is resumed in surfaceCreated.
        if (visibility == VISIBLE && !ended) {
            if (prepared && mediaPlayer != null && !mediaPlayer.isPlaying()) {
                RewardVideoCountdown countdown = (RewardVideoCountdown) presenter;
                if (!countdown.finished) {
                    ThreadUtils2.postMainDelayed(countdown.tickRunnable, 1000L);
                }
            }
        } else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            ThreadUtils2.cancelMainCallbacks(((RewardVideoCountdown) presenter).tickRunnable);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (callback != null) {
            // Reports the region that was clicked together with the presenter's current second.
            callback.onAdClick(getClickPosition(), ((RewardVideoCountdown) presenter).currentSecond);
        }

        // Download ads that have a package name are recorded with the download manager and passed
        // to the install reminder, which also carries the origin ad's type, source, id and
        // placement.
        if (adPlan.isDownload() && adPlan.getResourceDto().getPackageName() != null) {
            ZhikeDownloadManager.getInstance(getContext()).recordDownloadInfo(adPlan.getResourceDto().getPackageName(), adPlan);
            InstallAppData installAppData = new InstallAppData();
            installAppData.setPackageName(adPlan.getResourceDto().getPackageName());
            if (adPlan.getOriginAdInfo() != null) {
                installAppData.setAdType(adPlan.getOriginAdInfo().getAdType());
                installAppData.setAdSource(adPlan.getOriginAdInfo().getAdSource());
                installAppData.setAdResourceId(adPlan.getOriginAdInfo().getAd_source_id());
                installAppData.setAdPlacement(adPlan.getOriginAdInfo().getAdPlacement() + "");
            }
            InstallReminderManager.getInstance().scan(installAppData);
        }

        // Every click launches the resource's launch target, whether or not it is a download ad.
        LaunchUtils.launch(getContext(), adPlan.getResourceDto().getLaunch());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sorts clickThreshold into three vertical bands. For example, with 80dp = 240px and
     * videoExtView's top at 1500px, a value of 100 gives the top band, 500 the middle-lower band
     * and 1800 the bottom navigation bar.
     */
    private String getClickPosition() {
        if (PxUtils.dip2px(80) > clickThreshold) {
            return "视频顶部";
        } else if (videoExtView.getTop() > clickThreshold) {
            return "视频中下部";
        } else {
            return "底部导航信息栏";
        }
    }

    public void stopVideo() {
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                LogUtils.loge(null, " media is not in playing");
            } else {
                mediaPlayer.stop();
            }
        } else {
            LogUtils.loge(null, "No media can stop");
        }
    }

    /**
     * Pauses only a playing player; every other state is just logged.
     */
    public void pauseVideo() {
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                LogUtils.loge(null, " media is not in playing");
            } else {
                mediaPlayer.pause();
            }
        } else {
            LogUtils.loge(null, "No media can play");
        }
    }

    /**
     * 播放视频
     */
    public void playVideo() {
        if (loadingBar != null) {
            loadingBar.setVisibility(GONE);
        }
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                if (visible) {
                    mediaPlayer.setDisplay(surfaceView.getHolder());
                    mediaPlayer.start();
                    // Seeking to 0 after start makes playback begin from the start of the video.
                    mediaPlayer.seekTo(0);
                }
                if (callback != null) {
                    callback.onVideoPlay();
                }

            } else {
                LogUtils.logd(null, " media is playing");
            }
        } else {
            LogUtils.loge(null, "No media can play");
        }
    }

    /**
     * Restarts from the beginning whether the player is paused or still playing.
     */
    public void replay() {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        } else {
            LogUtils.loge(null, "No media can stop");
        }
    }

    /**
     * Volume 1 is full volume on both channels and 0 mutes them.
     */
    public void voice(boolean open) {
        if (mediaPlayer != null) {
            if (open) {
                mediaPlayer.setVolume(1, 1);
            } else {
                mediaPlayer.setVolume(0, 0);
            }
        } else {
            LogUtils.loge(null, "No media");
        }
    }

    /**
     * Releases the player and clears both animated views. Setting redPacketView to null also ends
     * the repeating shake loop, because startShakeAnimation checks that field before it
     * reschedules.
     */
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (redPacketView != null) {
            redPacketView.clearAnimation();
            redPacketView = null;
        }
        if (openButton != null) {
            openButton.clearAnimation();
            openButton = null;
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops playback but does not release the player; onDestroy does the release.
        releasePlayer();
    }

    /**
     * stop is called only on a prepared, playing player. Removing surfaceCallback stops later
     * surface events from preparing or restarting playback.
     */
    public final void releasePlayer() {
        if (prepared && mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        surfaceView.getHolder().removeCallback(surfaceCallback);
    }

    @Override
    public void showCloseBtn() {
        closeView.setVisibility(VISIBLE);
        // Each call attaches a new skip listener to the close view.
        closeView.setOnClickListener(new RewardVideoSkipListener(this));
    }

    @Override
    public void updateCountdown(int second) {
        // Values of zero or less hide the countdown instead of showing a number.
        if (second > 0) {
            countdownView.setVisibility(VISIBLE);
            countdownView.setText("" + second);
        } else {
            countdownView.setVisibility(GONE);
        }
    }

    @Override
    public void showSkipView() {
        // Comparing the text makes this idempotent, so repeated ticks do not reapply the
        // background, the 55x30dp size and the listener.
        if (!"跳过".equals(countdownView.getText())) {
            countdownView.setVisibility(VISIBLE);
            countdownView.setText("跳过");
            countdownView.setBackgroundResource(R.drawable.scenesdk_zhike_reward_video_skip_bg);

            ViewGroup.LayoutParams layoutParams = countdownView.getLayoutParams();

            if (layoutParams != null) {
                layoutParams.width = PxUtils.dip2px(55);
                layoutParams.height = PxUtils.dip2px(30);
                countdownView.setLayoutParams(layoutParams);
            }
            countdownView.setOnClickListener(new RewardVideoCloseListener(this));
        }
    }

    @Override
    public void showResultView() {
        videoExtView.setVisibility(GONE);

        // A ViewStub can be inflated only once, so resultShown guards the inflation and the
        // animation setup; later calls only refresh the logo, title and money.
        if (!resultShown) {
            ((ViewStub) findViewById(R.id.view_stub_result)).inflate();
            resultShown = true;
            redPacketView = findViewById(R.id.video_result_redpacket);
            openButton = findViewById(R.id.video_result_open_btn);
            // The open button pulses between 0.8 and 1.2 scale around its centre, reversing every
            // 200 ms without end.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.2f, 0.8f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(200);
            openButton.setAnimation(scaleAnimation);
            scaleAnimation.start();
            startShakeAnimation(redPacketView);
        }
        ImageView logoView = findViewById(R.id.video_result_logo);
        Glide.with(logoView).load(material.getIcons()).into(logoView);
        // titleView
        if (!TextUtils.isEmpty(material.getLabel())) {
            TextView titleResultView = findViewById(R.id.video_result_title);
            titleResultView.setText(material.getLabel());
        } else {
            findViewById(R.id.video_result_title).setVisibility(GONE);
        }

        // The money line is set only for a positive reward; otherwise the layout's own text is
        // left as it is.
        if (adPlan.getResultRewardMoney() > 0) {
            TextView moneyResultView = findViewById(R.id.video_result_money);
            moneyResultView.setText(TextBuilder.start("发来").append(adPlan.getResultRewardMoney()).append("元红包").toString());
        }
    }

    /**
     * Rocks the view through -10 to 10 degrees in 300 ms. After each run it waits 2000 ms and
     * repeats on the current redPacketView field, so the loop continues until onDestroy clears
     * that field.
     */
    public final void startShakeAnimation(final View redPacketView) {

        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(redPacketView, "rotation", 0, -10, 0, 10, 0, -10, 0);
        objectAnimator.setDuration(300);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                View v = RewardVideoAdView.this.redPacketView;
                if (v != null) {
                    // 间隔2秒后再次执行动画
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startShakeAnimation(RewardVideoAdView.this.redPacketView);
                        }
                    }, 2000);
                }
            }
        });
        objectAnimator.start();
    }
}
