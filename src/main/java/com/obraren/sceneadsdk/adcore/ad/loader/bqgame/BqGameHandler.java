/*
 * Sets up a bundled mini-game SDK once, then opens either a specific game or a game list screen.
 * init checks the SceneAdSdk game app id and host, then a background task waits for two
 * asynchronous requests, an ad position config and a game load response. Only after both have
 * answered does it configure the SDK from their results through initCMGameSDK. The static fields
 * carry those results from the request callbacks to the worker and record whether setup has
 * finished. Callers get the outcome through their RequestCallback, posted with
 * ThreadUtils2.postMain, and checkInitAndShow calls show only from the success callback.
 */
package com.obraren.sceneadsdk.adcore.ad.loader.bqgame;

import app.helper.AppConfig;
import app.game.GameConfig;
import app.game.GameDataUtils;
import app.redpacket.ApplicationHolder;
import app.redpacket.ApplicationLifecycleHolder;
import app.redpacket.FailureRunnable;
import app.redpacket.RequestCallback;
import app.redpacket.SuccessRunnable;
import app.config4.GameDataManager;
import app.redpacket.ImageLoader;
import text.TextBuilder;
import app.util.AccountNameProvider;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.obraren.sceneadsdk.adcore.ad.controller.PositionConfigController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.IPositionConfigListener;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.SourceManager;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import ad.internal.BaoQuGameLoader;
import ad.stats.ModuleInfo;
import net.lorralin.ResultCallback;
import task.thread.ThreadUtils2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包趣游戏处理器
 */
public class BqGameHandler {

    /**
     * 判断是否初始化成功
     */
    public static volatile boolean initialized = false;

    /**
     * 当前 game id
     */
    public static String currentGameId;

    /**
     * 当前广告配置
     */
    public static volatile PositionConfigBean positionConfig;

    /**
     * 是否开启返回游戏弹窗
     */
    public static boolean exitPopupEnabled;


    public static void checkInitAndShow(final Application application, final String gameId, final ModuleInfo moduleInfo) {
        init(application, new RequestCallback() {
            @Override
            public void onSuccess() {
                show(application, gameId, moduleInfo);
            }

            // An init failure is ignored here, so nothing is shown and the caller gets no signal.
            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * Synchronized only guards the checks and the task submission; the worker task runs after the
     * lock is released and sets initialized itself. Once setup has finished, a call just posts
     * success. An exception thrown before the task starts, such as missing params or an empty app
     * id or host, is caught below and reported as a failure.
     */
    public synchronized static void init(final Application application, final RequestCallback callback) {
        if (initialized) {
            ThreadUtils2.postMain(new SuccessRunnable(callback), true);
            return;
        }

        try {
            if (SceneAdSdk.getParams() == null) {
                throw new RuntimeException("SceneAdSdk.getParams() == null");
            }
            String bqGameAppHost = SceneAdSdk.getParams().getBQGameAppHost();
            String bqGameAppid = SceneAdSdk.getParams().getBQGameAppid();
            if (TextUtils.isEmpty(bqGameAppHost) || TextUtils.isEmpty(bqGameAppid)) {
                throw new RuntimeException("没有设置 趣豹 相关的 appid");
            }

            // The ad source is initialized only when it is registered and not yet ready; a missing
            // source is skipped rather than failing init.
            AdSource bqSource = SourceManager.getInstance().getAdSource("");

            if(bqSource != null && !bqSource.isReady()) {
                bqSource.init(application, SceneAdSdk.getParams());
            }

            // The wait happens on a pool thread, so the caller's thread is never blocked by the
            // latch.
            Executors.newCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // The latch counts two replies, one per request; each callback counts down on
                    // both success and failure, so await returns once both requests have answered,
                    // whatever their outcome.
                    final CountDownLatch countDownLatch = new CountDownLatch(2);
                    PositionConfigController.getInstance(application)
                            .requestConfig("59", "59", new IPositionConfigListener() {
                                @Override
                                public void onGetConfigSuccess(PositionConfigBean bean) {
                                    // countDown happens-before the return of await, so the worker
                                    // thread sees this write when it reads positionConfig.
                                    positionConfig = bean;
                                    countDownLatch.countDown();
                                }

                                @Override
                                public void onGetConfigFail(int code, String msg) {
                                    countDownLatch.countDown();
                                }
                            });
                    BaoQuGameLoader.getInstance()
                            .loadGame(new ResultCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                    BaoQuGameResponse response = (BaoQuGameResponse) result;
                                    // If the load fails this is not written, and exitPopupEnabled
                                    // keeps its earlier value, which is false on first use.
                                    exitPopupEnabled = response.isExitPopupSwitch();
                                    countDownLatch.countDown();
                                }

                                @Override
                                public void onFail(String msg) {
                                    countDownLatch.countDown();
                                }
                            });
                    try {
                        // Interruption is only printed; execution still goes on to initCMGameSDK
                        // with whatever values were stored.
                        countDownLatch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Passing !initialized makes initCMGameSDK do nothing if another task already
                    // completed setup. An exception it throws, such as the
                    // IllegalArgumentException for an empty id, is reported through
                    // FailureRunnable and leaves initialized false.
                    try {
                        //初始化包趣游戏
                        initCMGameSDK(application, !initialized, positionConfig, exitPopupEnabled);
                        ThreadUtils2.postMain(new SuccessRunnable(callback), true);
                        initialized = true;
                    } catch (Exception e) {
                        ThreadUtils2.postMain(new FailureRunnable(callback, e), true);
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            ThreadUtils2.postMain(new FailureRunnable(callback, e), true);
            e.printStackTrace();
        }
    }

    /**
     * 初始化包趣游戏sdk
     *
     * @param exitPopupEnabled 是否开启返回游戏弹窗
     */
    private static void initCMGameSDK(Application application, boolean init, final PositionConfigBean positionConfig, boolean exitPopupEnabled){

        if (init) {
            GameConfig netConfig = new GameConfig();
            netConfig.quitGameConfirmFlag = exitPopupEnabled;
            netConfig.appId = SceneAdSdk.getParams().getBQGameAppid();
            netConfig.appHost = SceneAdSdk.getParams().getBQGameAppHost();
            GameConfig.TtInfo ttInfo = new GameConfig.TtInfo();
            // A null config, as after a failed config request, leaves every TtInfo id unset while
            // setup still goes ahead.
            if(positionConfig != null && positionConfig.getAdConfig() != null) {
                for(PositionConfigBean.PositionConfigItem item : positionConfig.getAdConfig()) {
                    if(item == null) {
                        continue;
                    }

                    String adId = item.getAdId();
                    // Each position item fills the TtInfo slots for its ad type; types 15 and 4
                    // each fill two slots with one id, and other types are ignored. When two items
                    // share a type, the later one wins. Example: items (2, "r1"), (4, "f1"), (2,
                    // "r2") leave rewardVideoId "r2" and both feed ids "f1".
                    switch (item.getAdType()) {
                        case 2:
                            ttInfo.rewardVideoId = adId;
                            break;
                        case 5:
                            ttInfo.fullVideoId = adId;
                            break;
                        case 1:
                            ttInfo.interId = adId;
                            break;
                        case 15:
                            ttInfo.gameloadExadid = adId;
                            ttInfo.expressInteractionId = adId;
                            break;
                        case 4:
                            ttInfo.gamelistFeedId = adId;
                            ttInfo.gameEndFeedAdId = adId;
                            break;
                        default:
                            break;
                    }
                }
            }
            netConfig.ttInfo = ttInfo;

            boolean debug = SceneAdSdk.isDebug();
            GameConfig previousConfig = GameDataManager.netConfig;
            // These checks throw before any global state is written, so a failed setup leaves
            // AppConfig and GameDataManager untouched.
            if (TextUtils.isEmpty(netConfig.appId)) {
                throw new IllegalArgumentException("you must supply app_id");
            }
            if (TextUtils.isEmpty(netConfig.appHost)) {
                throw new IllegalArgumentException("you must supply base url");
            }
            Log.i("gamesdk_start", "initCmGameSdk version: 1.1.7_20191113175121");

            //图片加载器
            ImageLoader imageLoader = new ImageLoader();

            // The chained assignment stores the stripped value in both AppConfig and netConfig, so
            // the two stay identical.
            AppConfig.appId = netConfig.appId = GameDataUtils.stripChars(netConfig.appId, new char[]{});
            AppConfig.host = netConfig.appHost = GameDataUtils.stripChars(netConfig.appHost, new char[]{});
            AppConfig.imageLoader = imageLoader;
            AppConfig.debug = debug;
            AppConfig.optionEnabled = false;
            AppConfig.quitGameConfirmFlag = netConfig.quitGameConfirmFlag;
            AppConfig.application = application;
            AppConfig.context = AppConfig.appContext = application;
            AppConfig.initConfig = netConfig;
            AppConfig.extraOptionEnabled = false;
            // GameDataManager gets the new config and is marked initialized before the optional
            // Infoc and X5 steps, so a failure in those steps is only logged and does not undo it.
            GameDataManager.netConfig = netConfig;
            GameDataManager.initialized = true;
            try {
                GameDataUtils.initInfoc(application);
            } catch (Exception e) {
                Log.e("gamesdk_start",
                        TextBuilder.start("initCmGameSdk Infoc initialize exception: ").append(e.getMessage())
                        .toString());
            }
            Application sdkApplication = AppConfig.application;
            // The reflective X5 call runs when the boolean config value is true or the device is
            // at API level 22 (LOLLIPOP_MR1) or lower; any reflection failure is only logged.
            if ((Boolean) GameDataUtils.getConfigValue("", "all_use_x5", Boolean.FALSE) || Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                // 通过反射初始化 X5
                try {
                    Class.forName("").getMethod("", Application.class)
                            .invoke(null, sdkApplication);
                } catch (Exception e) {
                    GameDataUtils.logError("X5Helper", e.getMessage());
                }
            }
            // The holders and account setup come last, after AppConfig.application and the context
            // fields are set.
            AppConfig.applicationHolder = new ApplicationHolder(application);
            AppConfig.lifecycleHolder = new ApplicationLifecycleHolder(application);
            GameDataManager.initGameAccount();
        }
    }

    /**
     * 开始游戏界面
     */
    public static void show(Context context, String gameId, ModuleInfo moduleInfo) {
        // Reading the stored config inside try means a failure there ends show without starting
        // anything or recording an event.
        GameConfig config;
        try {
            config = GameDataManager.netConfig;
        } catch (Exception e) {
            LogUtils.loge("BqGameHandler", e);
            return;
        }
        // Cleared first, so currentGameId holds an id only when this call started a specific game.
        currentGameId = null;
        // A game starts directly only when the id is non-empty and GameDataManager knows it;
        // otherwise the game list activity opens instead.
        if (!TextUtils.isEmpty(gameId) &&
            !TextUtils.isEmpty(gameId) &&
            GameDataManager.getGameInfoById(gameId) != null) {
            GameDataManager.startGame(gameId);
            currentGameId = gameId;
            try {
                // A JSON failure only skips the statistics event; the game has already been
                // started.
                JSONObject eventJo = new JSONObject();
                eventJo.put("game_event", "");
                eventJo.put("game_id", gameId);
                eventJo.put("play_game_from", "");
                StatisticsManager.getIns(context).doMiniGameEven("", eventJo);
            } catch (JSONException e) {
                // TODO: handle exception
            }
        } else {
            Intent intent = new Intent(context, BqGameActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity, for
            // example the Application passed in by checkInitAndShow.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("start_from", moduleInfo);
            AccountNameProvider.launch(context, intent);
            try {
                JSONObject eventJo = new JSONObject();
                eventJo.put("game_event", "");
                StatisticsManager.getIns(context).doMiniGameEven("", eventJo);
            } catch (JSONException e) {
                // TODO: handle exception
            }
        }
    }
}
