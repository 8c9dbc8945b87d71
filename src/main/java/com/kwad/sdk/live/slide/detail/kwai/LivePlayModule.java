/*
 * Plays one live stream into a TextureView hosted by a fragment, built from an ad template's live
 * info and optional home params. The constructor runs configLive, which builds a
 * LiveSlideStateImpl controller and hooks its state callbacks, the texture callbacks and the
 * player's video-size callback. The page-visibility and fragment-lifecycle listeners, which
 * callers get through the two getters, drive start, resume and pause using the shared started,
 * visible and paused flags, plus screen on/off events. destroy tears down the player, long
 * connection, queued requests and surface, tells state listeners, then empties every listener
 * list.
 */
package com.kwad.sdk.live.slide.detail.kwai;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import com.kuaishou.live.audience.api.KSLiveRequestPath;
import com.kwad.sdk.KsAdSDKImpl;
import com.kwad.sdk.SdkInfo;
import com.kwad.sdk.api.core.fragment.KsFragment;
import com.kwad.sdk.contentalliance.home.HomeParams;
import com.kwad.sdk.contentalliance.kwai.PageLifecycleAdapter;
import com.kwad.sdk.contentalliance.kwai.PageLifecycleListener;
import com.kwad.sdk.contentalliance.kwai.PageVisibilityAdapter;
import com.kwad.sdk.contentalliance.kwai.PageVisibilityListener;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.live.mode.LiveInfo;
import com.kwad.sdk.live.mode.LiveModeHelper;
import com.kwad.sdk.live.slide.LiveSlidHomeParam;
import com.kwad.sdk.utils.FastClickUtils;
import com.kwad.sdk.utils.ScreenHelper;
import com.kwad.sdk.utils.StringUtils;
import com.kwai.video.ksliveplayer.e_2;
import com.kwai.video.player.IMediaPlayer;

import api.LiveRequest;

import callback.LiveStateListener;

import app.connection.Connection;

import live.LiveConfig;
import live.LivePlayConfig;
import live.LiveSlideState;
import live.LiveSlideStateImpl;
import live.LiveStreamNode;

import app.longconnection.LongConnectionClient;
import app.longconnection.LongConnectionController;
import app.longconnection.PauseTask;
import app.longconnection.ReleaseTask;

import network.RequestCallback;
import network.RequestPool;
import network.RequestQueue;
import network.RequestTask;

import live.player.LivePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;

/**
 * The listener lists are plain ArrayLists walked with for-each during dispatch, so listeners must
 * not add or remove themselves from inside a callback.
 */
public class LivePlayModule {
    private List<TextureView.SurfaceTextureListener> surfaceListeners = new ArrayList<>();
    private List<LiveStateListener> liveListeners = new ArrayList<>();
    private List<LayoutListener> layoutListeners = new ArrayList<>();
    private List<PlayStateListener> stateListeners = new ArrayList<>();
    /**
     * The first texture handed out by the TextureView; later, different textures are swapped back
     * to this one so the player keeps drawing into the same Surface.
     */
    private SurfaceTexture surfaceTexture;
    /**
     * started is set by start and resume and cleared by destroy; paused is set only by pause when
     * a controller exists, and resume does nothing unless it is true.
     */
    private boolean started = false;
    private boolean visible = false;
    private boolean paused = false;
    /**
     * Only ever set to the empty string here, so configLive skips parsing and initPlayConfig
     * builds the config from the template's CDN list.
     */
    private String playConfigJson;
    private LivePlayConfig playConfig;
    private Surface surface;
    private LiveSlideState liveController;
    private KsFragment fragment;
    private TextureView textureView;
    private AdTemplate adTemplate;
    private HomeParams slideParams;
    private ScreenHelper screenHelper;

    /**
     * The first time the page becomes visible the stream is started; later visibility resumes it,
     * which only has an effect after a pause.
     */
    private PageVisibilityListener pageListener = new PageVisibilityAdapter() {
        @Override
        public void onPageVisible() {
            super.onPageVisible();
            visible = true;
            if (started) {
                resume();
            } else {
                start();
            }
        }

        @Override
        public void onPageInvisible() {
            super.onPageInvisible();
            visible = false;
            pause();
        }
    };

    /**
     * onResume is ignored while the page is invisible and drops the screen listener. onPause does
     * not pause playback itself; it only installs a screen listener, so screen-off pauses a
     * visible page and screen-on resumes it only if it was already started.
     */
    private PageLifecycleListener visibilityListener = new PageLifecycleAdapter() {
        @Override
        public void onResume() {
            super.onResume();
            if (!visible) {
                return;
            }
            screenHelper.setListener(null);
            if (started) {
                resume();
            } else {
                start();
            }
        }

        @Override
        public void onPause() {
            screenHelper.setListener(new ScreenHelper.ScreenListener() {
                @Override
                public void onScreenOff() {
                    if (!visible) {
                        return;
                    }
                    pause();
                }

                @Override
                public void onScreenOn() {
                    if (visible && started) {
                        resume();
                    }
                }
            });
        }
    };

    /**
     * configLive runs inside the constructor, so state listeners added afterwards never receive
     * onConfigured; fragment must already have a context for ScreenHelper.
     */
    public LivePlayModule(AdTemplate adTemplate, KsFragment fragment, TextureView textureView, HomeParams slideParams) {
        this.adTemplate = adTemplate;
        this.fragment = fragment;
        this.textureView = textureView;
        this.slideParams = slideParams;
        playConfigJson = "";
        screenHelper = new ScreenHelper(fragment.getContext());
        configLive();
    }

    /**
     * If textureView is null no controller is built, and start, resume and pause then only toggle
     * the screen helper and notify listeners.
     */
    public void configLive() {
        if (textureView == null) {
            Logger.e("LivePlayModule", "configLive mTextureView is null ");
            return;
        }
        LivePlayConfig playStream = null;
        playConfig = null;
        // A parse failure is only logged; initPlayConfig then fills playConfig from the template
        // instead.
        try {
            if (!TextUtils.isEmpty(playConfigJson)) {
                playConfig = LivePlayConfig.parse(playConfigJson);
            }
        } catch (JSONException e) {
            Logger.log("LivePlayModule", "configLive parse KSLivePlayConfig error: ", e);
        }
        initPlayConfig();

        LiveInfo liveInfo = AdTemplateHelper.getLiveInfo(adTemplate);
        LiveSlidHomeParam liveSlidHomeParam = null;
        if (slideParams != null) {
            liveSlidHomeParam = slideParams.liveParams;
        }
        //noinspection ConstantConditions
        playConfig.liveStreamId = liveInfo.liveStreamId;
        String scene = LiveModeHelper.getSceneId(adTemplate);

        LiveConfig.Builder builder = new LiveConfig.Builder();
        builder.clientType = "sdk";
        // The built config is used only if it has a stream id and at least one CDN node; otherwise
        // playStream, which is null here, is passed. For example a template with an empty CDN list
        // gives builder.playConfig = null.
        builder.playConfig = (playConfig != null && !TextUtils.isEmpty(playConfig.liveStreamId) && playConfig.cdnNodes.size() > 0) ? playConfig : playStream;
        builder.playTime = 60;
        builder.appId = KsAdSDKImpl.get().getAppId();
        builder.sdkVersion = SdkInfo.VERSION;
        String authorId;
        // With page scene 9 the scene id becomes the live id and the author id is empty; every
        // other case, including null params, takes both ids from the live info.
        if (slideParams != null && slideParams.pageInfo.getPageScene() == 9) {
            builder.liveId = scene;
            authorId = "";
        } else {
            builder.liveId = String.valueOf(LiveModeHelper.getLiveId(liveInfo));
            authorId = String.valueOf(LiveModeHelper.getAuthorId(liveInfo));
        }
        builder.authorId = authorId;
        builder.promoteId = slideParams != null ? StringUtils.safe(slideParams.pageInfo.getPromoteId()) : "";
        LiveConfig config = new LiveConfig(builder);
        LiveSlideStateImpl controller = new LiveSlideStateImpl(config);
        liveController = controller;
        // Listeners are called before playConfig is replaced, so getPlayConfig inside
        // onPlayConfigUpdate still returns the previous config; afterwards the new stream id is
        // copied into the template's live info.
        controller.listener = new LiveStateListener() {
            @Override
            public void onPlayConfigUpdate(LivePlayConfig config, boolean playing) {
                for (LiveStateListener listener : liveListeners) {
                    listener.onPlayConfigUpdate(config, playing);
                }
                playConfig = config;
                setLiveStreamId(config);
            }

            @Override
            public void onLiveEnd() {
                for (LiveStateListener listener : liveListeners) {
                    Logger.log("LiveBackground", "livemodule LiveEndPagePresenter on end" + System.currentTimeMillis());
                    listener.onLiveEnd();
                }
            }
        };
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The same texture delivered again is ignored entirely, including the forwarding
                // to surfaceListeners.
                if (surface == surfaceTexture) {
                    return;
                }
                // On the first texture the Surface is created once and handed to the player's
                // inner ksPlayer, if that exists yet.
                if (surfaceTexture == null) {
                    surfaceTexture = surface;
                    if (LivePlayModule.this.surface == null) {
                        LivePlayModule.this.surface = new Surface(surface);
                    }
                    LivePlayer player = ((LiveSlideStateImpl) liveController).player;
                    Surface playSurface = LivePlayModule.this.surface;
                    LivePlayer playerImpl = player;
                    playerImpl.log("setSurface " + playSurface);
                    e_2 ksPlayer = playerImpl.player;
                    if (ksPlayer != null) {
                        ksPlayer.a(playSurface);
                    }
                } else {
                    // A different texture arrives after the view was reattached; putting the kept
                    // texture back keeps the Surface already given to the player valid.
                    textureView.setSurfaceTexture(surfaceTexture);
                }
                for (TextureView.SurfaceTextureListener listener : surfaceListeners) {
                    listener.onSurfaceTextureAvailable(surface, width, height);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                for (TextureView.SurfaceTextureListener listener : surfaceListeners) {
                    listener.onSurfaceTextureSizeChanged(surface, width, height);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                for (TextureView.SurfaceTextureListener listener : surfaceListeners) {
                    listener.onSurfaceTextureDestroyed(surface);
                }
                // Returning false keeps the TextureView from releasing the texture, which is why
                // destroy releases surfaceTexture itself.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                for (TextureView.SurfaceTextureListener listener : surfaceListeners) {
                    listener.onSurfaceTextureUpdated(surface);
                }
            }
        });

        // The callback is appended to the player's list on every configLive call and is never
        // removed in this class.
        LivePlayer player = ((LiveSlideStateImpl) liveController).player;
        LivePlayer.VideoSizeCallback sizeListener = new LivePlayer.VideoSizeCallback() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
                updateVideoSize(width, height);
            }
        };
        player.videoSizeCallbacks.add(sizeListener);
        for (PlayStateListener listener : stateListeners) {
            listener.onConfigured();
        }
    }

    /**
     * Fits the video into the screen height plus status bar. Example on a 1080x2160 screen with a
     * 60 px status bar (viewHeight 2220): a 1920x1080 video gives ratio 1.778, fittedWidth 3946 >
     * 1080, so height 1080/1.778 = 607; 607 is below 0.7*2220 = 1554, so the view becomes 1080x607
     * with a 107 dp top margin.
     */
    private void updateVideoSize(long width, long height) {
        // Zero dimensions or a detached fragment leave the layout unchanged.
        if (textureView != null && width != 0L && height != 0L && fragment.isAdded()) {
            float videoRatio = (float) width / height;
            int screenWidth = FastClickUtils.getScreenWidth(fragment.getActivity());
            int screenHeight = FastClickUtils.getScreenHeight(fragment.getActivity());
            // full height = status bar plus screen height; reused below as the resulting view height
            int viewHeight = FastClickUtils.getStatusBarHeight((Context) fragment.getActivity()) + screenHeight;
            float fullHeight = viewHeight;
            float fittedWidth = fullHeight * videoRatio;
            float screenWidthF = screenWidth;
            int expectedHeight;
            int expectedWidth;
            if (fittedWidth > screenWidthF) {
                expectedHeight = (int) (screenWidthF / videoRatio);
                expectedWidth = screenWidth;
            } else {
                expectedWidth = (int) fittedWidth;
                expectedHeight = viewHeight;
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) textureView.getLayoutParams();
            float scaleX = 1.0F;
            // Tall case, e.g. a 720x1280 video: ratio 0.5625, fitted height 1920 > 1554, so the
            // width becomes 2220*0.5625 = 1248, the height stays 2220 and scaleX = 2220/1920 =
            // 1.156; layout listeners still get the screen size.
            if (expectedHeight > viewHeight * 0.7) {
                params.topMargin = 0;
                scaleX = fullHeight / expectedHeight;
                expectedWidth = (int) fittedWidth;
                for (LayoutListener listener : layoutListeners) {
                    listener.updateLayout(screenWidth, viewHeight, true, 0);
                }
            } else if (expectedWidth != 0 && expectedHeight != 0) {
                // params and layoutParams below are the same object from getLayoutParams, so this
                // margin is applied by the setLayoutParams call that follows.
                int topMargin = params.topMargin = FastClickUtils.dpToPx(fragment.getActivity(), 107.0F);
                for (LayoutListener listener : layoutListeners) {
                    listener.updateLayout(expectedWidth, expectedHeight, false, topMargin);
                }
                viewHeight = expectedHeight;
            } else {
                // Reached when the fitted width or height truncated to zero; -1 for both sides is
                // MATCH_PARENT, so the view fills its parent.
                params.topMargin = 0;
                for (LayoutListener listener : layoutListeners) {
                    listener.updateLayout(screenWidth, viewHeight, true, 0);
                }
                viewHeight = -1;
                expectedWidth = -1;
            }
            ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();
            layoutParams.width = expectedWidth;
            layoutParams.height = viewHeight;
            textureView.setLayoutParams(layoutParams);
            textureView.setScaleX(scaleX);
        }
    }

    /**
     * Writes into the template's own live info so later readers of adTemplate see the updated
     * stream id; a template without live info is left alone.
     */
    private void setLiveStreamId(LivePlayConfig config) {
        LiveInfo liveInfo = adTemplate.mLiveInfo;
        if (liveInfo != null) {
            liveInfo.liveStreamId = config.liveStreamId;
        }
    }

    /**
     * Player setup runs only for a valid controller config, but play state 1 and the flags are set
     * either way. Without a controller the flags stay unchanged while the screen helper is still
     * enabled and listeners are told onStart.
     */
    public void start() {
        if (liveController != null) {
            LiveSlideStateImpl controller = (LiveSlideStateImpl) liveController;
            controller.log("live start");
            if (!LiveSlideStateImpl.isInvalid(controller.playConfig)) {
                controller.setupPlayer();
                LivePlayer player = controller.player;
                player.log("prepare");
                player.player.a();
            }
            controller.setPlayState(1);
            started = true;
            paused = false;
        }
        screenHelper.enable();
        for (PlayStateListener listener : stateListeners) {
            listener.onStart();
        }
    }

    /**
     * Because paused is only set by pause with a controller, resume before any pause, or with no
     * controller, returns without notifying listeners.
     */
    public void resume() {
        if (!paused) {
            return;
        }
        if (liveController != null) {
            LiveSlideStateImpl controller = (LiveSlideStateImpl) liveController;
            controller.log("live resume");
            if (!LiveSlideStateImpl.isInvalid(controller.playConfig)) {
                LivePlayer player = controller.player;
                player.log("resume");
                player.player.c();
                // The long connection is resumed only when the controller has it enabled.
                if (controller.connectionEnabled) {
                    controller.connectionController.resume();
                }
            }
            started = true;
            paused = false;
        }
        screenHelper.enable();
        for (PlayStateListener listener : stateListeners) {
            listener.onResume();
        }
    }

    /**
     * There is no guard against repeated calls; each call repeats the player and connection calls
     * and notifies listeners again.
     */
    public void pause() {
        if (liveController != null) {
            LiveSlideStateImpl controller = (LiveSlideStateImpl) liveController;
            controller.log("live pause");
            if (!LiveSlideStateImpl.isInvalid(controller.playConfig)) {
                LivePlayer player = controller.player;
                player.log("pause");
                player.player.b();
                if (controller.connectionEnabled) {
                    LongConnectionController client = controller.connectionController.controller;
                    Connection connection = client.connection;
                    if (connection == null) {
                        // no connection yet: queue the pause for later
                        client.pendingTasks.add(new PauseTask(client));
                    } else {
                        connection.pause();
                    }
                }
            }
            paused = true;
        }
        // Disabling the screen helper while paused keeps screen events from reaching the listener
        // installed in onPause until start or resume enables it.
        screenHelper.disable();
        for (PlayStateListener listener : stateListeners) {
            listener.onPause();
        }
    }

    /**
     * All controller cleanup happens only when the controller's config is valid; the surface,
     * flags and listeners are reset in every case.
     */
    public void destroy() {
        if (liveController != null) {
            LiveSlideStateImpl controller = (LiveSlideStateImpl) liveController;
            controller.log("live destroy");
            if (!LiveSlideStateImpl.isInvalid(controller.playConfig)) {
                controller.log("requestStopLive");
                String liveStreamId = controller.playConfig.liveStreamId;
                // The stop request runs asynchronously on the shared RequestPool executor and is
                // skipped when the config has no stream id.
                if (!TextUtils.isEmpty(liveStreamId)) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("liveStreamId", liveStreamId);
                    LiveRequest request = new LiveRequest(KSLiveRequestPath.STOP_LIVE_PLAY.path(), params);
                    RequestQueue queue = controller.requestQueue;
                    RequestTask task = new RequestTask<>(request);
                    task.callback = new RequestCallback(queue, task, null);
                    ThreadPoolExecutor executor = RequestPool.executor;
                    RequestPool.executor.execute(task);
                }
                LivePlayer player = controller.player;
                player.log("release");
                // The player's listeners are detached before the following call so no player
                // callbacks reach the controller during teardown.
                player.player.a((IMediaPlayer.OnErrorListener) null);
                player.player.a((IMediaPlayer.OnVideoSizeChangedListener) null);
                player.player.a((IMediaPlayer.OnInfoListener) null);
                player.player.a((e_2.b_2) null);
                player.player.b();
                LongConnectionClient connectionController = controller.connectionController;
                LongConnectionController client = connectionController.controller;
                // stopped is set before the release is either sent or queued.
                client.stopped = true;
                Connection connection = client.connection;
                if (connection == null) {
                    // no connection yet: drop queued work and queue the release
                    client.pendingTasks.clear();
                    client.pendingTasks.add(new ReleaseTask(client));
                } else {
                    connection.release();
                }
                // Each of the four connection listeners is cleared on the controller and, when a
                // connection exists, on the connection too.
                connectionController.controller.connectListener = null;
                if (connectionController.controller.connection != null) {
                    connectionController.controller.connection.setConnectListener(null);
                }
                connectionController.controller.statusListener = null;
                if (connectionController.controller.connection != null) {
                    connectionController.controller.connection.setStatusListener(null);
                }
                connectionController.controller.errorListener = null;
                if (connectionController.controller.connection != null) {
                    connectionController.controller.connection.setErrorListener(null);
                }
                connectionController.controller.disconnectListener = null;
                if (connectionController.controller.connection != null) {
                    connectionController.controller.connection.setDisconnectListener(null);
                }
                RequestQueue queue = controller.requestQueue;
                // Pending request tasks are removed from the pool's queue, which only affects
                // tasks not yet running, and then the list is emptied.
                if (!queue.tasks.isEmpty()) {
                    for (RequestTask task : queue.tasks) {
                        ThreadPoolExecutor executor = RequestPool.executor;
                        if (task != null) {
                            RequestPool.executor.remove(task);
                        }
                    }
                    queue.tasks.clear();
                }
                // Dropping all pending handler messages keeps delayed controller work from running
                // after teardown.
                queue.handler.removeCallbacksAndMessages(null);
                controller.handler.removeCallbacksAndMessages(null);
                // Controller flags are reset last, after the player and connection are already
                // released.
                controller.connectionEnabled = false;
                controller.hasStarted = false;
            }
        }
        // Resetting the module flags makes the next visible event take the start path instead of
        // resume.
        started = false;
        paused = false;
        // The texture and its Surface are released and forgotten so the next available texture is
        // adopted as a new one.
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        surfaceTexture = null;
        screenHelper.setListener(null);
        // onDestroy is sent before clearListeners, so registered listeners hear it; anything that
        // wants later events must register again.
        for (PlayStateListener listener : stateListeners) {
            listener.onDestroy();
        }
        clearListeners();
    }

    /**
     * Builds a config only when none was parsed, adding one node per template CDN entry with only
     * the url copied. The template must have live info, and an empty CDN list leaves a config with
     * no nodes, which configLive then refuses to pass on.
     */
    private void initPlayConfig() {
        if (playConfig == null) {
            playConfig = new LivePlayConfig();
            for (com.kwad.sdk.live.mode.LiveInfo.LiveStreamPlayCDNNode node : adTemplate.mLiveInfo.liveStreamPlayCdnList) {
                LiveStreamNode playNode = new LiveStreamNode();
                String cdn = node.cdn;
                playNode.url = node.url;
                playConfig.cdnNodes.add(playNode);
            }
        }
    }

    private void clearListeners() {
        layoutListeners.clear();
        liveListeners.clear();
        surfaceListeners.clear();
        stateListeners.clear();
    }

    /**
     * Returns the fragment-lifecycle listener (onResume/onPause), despite the getter name;
     * getPageListener returns the visibility one.
     */
    public PageLifecycleListener getVisibilityListener() {
        return visibilityListener;
    }

    public void addStateListener(PlayStateListener listener) {
        stateListeners.add(listener);
    }

    public void addLayoutListener(LayoutListener listener) {
        layoutListeners.add(listener);
    }

    public void addLiveListener(LiveStateListener listener) {
        liveListeners.add(listener);
    }

    public PageVisibilityListener getPageListener() {
        return pageListener;
    }

    public void removeStateListener(PlayStateListener listener) {
        stateListeners.remove(listener);
    }

    public void removeLayoutListener(LayoutListener listener) {
        layoutListeners.remove(listener);
    }

    public void removeLiveListener(LiveStateListener listener) {
        liveListeners.remove(listener);
    }

    /**
     * Returns null when configLive returned early because textureView was null.
     */
    public LiveSlideState getController() {
        return liveController;
    }

    /**
     * Set by configLive and replaced whenever the controller reports a new play config.
     */
    public LivePlayConfig getPlayConfig() {
        return playConfig;
    }

    /**
     * Events fire as onConfigured during construction, then onStart, onPause, onResume in page
     * order, and onDestroy just before the lists are cleared.
     */
    public interface PlayStateListener {
        void onConfigured();

        void onStart();

        void onResume();

        void onPause();

        void onDestroy();
    }

    /**
     * Fullscreen calls always pass the screen width and full height with a zero top margin; framed
     * calls pass the fitted size and the 107 dp margin in pixels.
     */
    public interface LayoutListener {
        void updateLayout(int width, int height, boolean isFullScreen, int topMargin);
    }
}
