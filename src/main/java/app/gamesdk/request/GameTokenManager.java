/*
 * Keeps a game token for the "cmcp" channel. The token is fetched with the login token and cached
 * in preferences. getGameToken returns the cached value at once and starts a refresh when none is
 * cached or the last good fetch is more than an hour old. requestGameToken builds the request
 * inside a runnable that it hands to AppHelper.startCountdown. On a bad or empty reply, or an
 * exception, it calls retryGameToken, which allows at most three more attempts. The two static
 * fields are shared by all three methods.
 */
package app.gamesdk.request;

import app.config4.GameDataManager;
import app.game.GameDataUtils;
import app.helper.AppHelper;
import app.helper.HttpUtil;
import app.helper.PreferenceStore;
import app.report.ErrorReporter;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.bean.GameTokenBean;
import com.cmcm.cmgame.bean.ResponseBean;
import com.cmcm.cmgame.bean.TokenGetBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GameTokenManager {
    /**
     * Wall-clock millis of the last successful fetch. It is 0 until one succeeds in this process,
     * which forces the first call of getGameToken to request.
     */
    public static long lastRequestTime = 0L;
    /**
     * Counts retries in the current run of failures. retryGameToken resets it once it reaches 3.
     */
    public static int failCount = 0;

    /**
     * Returns the cached game token, which may be null. Any fetch it starts finishes later, so the
     * value returned is the old one.
     */
    public static String getGameToken() {
        LoginManager manager = LoginManager.InstanceHolder.instance;
        boolean isLogin = manager.isLoggedIn();
        // 当没有登录，直接触发登录，后续流程由登录接口里的getGameToken接着后续流程
        if (TextUtils.isEmpty(manager.getToken())) {
            manager.login();
            return null;
        }

        // The expiry read on the next line is only logged. It does not decide whether to refresh.
        String gameToken = GameDataUtils.getString("cmcp", null);
        long expireTimeLocal = GameDataUtils.getLong("cmcp-expire-time", 0L);
        long curTimeSecs = System.currentTimeMillis() / 1000;
        Log.d("gamesdk_token", "getGameToken isLogin: " + isLogin + " hasGameToken: " + !TextUtils.isEmpty(gameToken) + " expireTime: " + expireTimeLocal + " curTimeSecs: " + curTimeSecs);
        // 有 token 先用着，顺带更新 token
        if (!TextUtils.isEmpty(gameToken)) {
            long currentTime = System.currentTimeMillis();
            // Example: with a fetch 70 minutes ago, 70 minutes is more than 60, so a refresh
            // starts and the cached token is still returned.
            boolean isNeedRefresh = lastRequestTime == 0 || (currentTime - lastRequestTime) > TimeUnit.HOURS.toMillis(1);
            if (!isNeedRefresh) {
                return gameToken;
            }
        }
        // Reached with no cached token, or with a stale one. The returned value is what was cached
        // before the request.
        requestGameToken();
        return gameToken;
    }

    /**
     * After a failure, failCount goes 0 to 1 to 2 to 3 with one request each time. The fourth
     * failure resets it to 0 and sends nothing, which ends the chain.
     */
    public static void retryGameToken() {
        if (failCount < 3) {
            failCount = failCount + 1;
            requestGameToken();
        } else {
            failCount = 0;
        }
    }

    /**
     * Captures the login token now, so the runnable sends the token that was current when it was
     * scheduled.
     */
    public static void requestGameToken() {
        String localGameToken = GameDataUtils.getString("cmcp", "");
        long expireTimeLocal = GameDataUtils.getLong("cmcp-expire-time", -1L);
        long curTimeSecs = System.currentTimeMillis() / 1000;
        String token =  LoginManager.InstanceHolder.instance.getToken();
        // True when the stored expiry is more than 30 days (2,592,000 seconds) past now. Example:
        // an expiry 31 days ahead gives true. With no stored expiry the default is -1, which gives
        // false. The value is only logged.
        final boolean isTempLocal = (expireTimeLocal - 30L * 24 * 3600) > curTimeSecs;
        // Without a login token nothing is scheduled. getGameToken starts a login in that case
        // instead.
        if (TextUtils.isEmpty(token)) {
            Log.d("gamesdk_token", "requestH5GameToken token is null and isTempGameToken: " + isTempLocal + " hasSavedGameToken: " + !TextUtils.isEmpty(localGameToken));
            return;
        }
        AppHelper.startCountdown(new AppHelper.NamedRunnable() {
            @Override
            public String getName() {
                return "initGameAccountInfo";
            }

            @Override
            public void run() {

                TokenGetBean params = new TokenGetBean();

                // app info
                params.setApp_id(GameDataManager.netConfig.appId);
                // user info
                params.setToken(token);

                // 默认channel
                ArrayList channelList = new ArrayList();
                channelList.add("cmcp");
                params.setChannel_id(channelList);
                String jsonParam = "";
                // Serialization runs under the GameDataUtils class lock. If it throws, jsonParam
                // stays empty and the request still goes out.
                synchronized (GameDataUtils.class) {
                    try {
                        Gson gson = new Gson();
                        jsonParam = gson.toJson(params);
                    } catch (Exception ignore) {
                    }
                }
                try {
                    Log.d("gamesdk_token", "getTokenUrl: https://gamepay.example/v1/thirdgame/getToken");
                    String response = HttpUtil.fetchString("https://gamepay.example/v1/thirdgame/getToken", null, jsonParam);
                    ResponseBean responseBean = GameDataUtils.fromJsonSafe(new TypeToken<ResponseBean>() {}, response);
                    // A null parse result or a non-success reply both lead to a retry and a report
                    // with sub-code 1.
                    if (responseBean == null || !responseBean.isSuccess()) {
                        Log.d("gamesdk_token", "initGameAccountInfo fail2 response: " + response);
                        retryGameToken();

                        new ErrorReporter().report(3 , 1 , "请求失败");

                    } else {
                        Map<String, GameTokenBean> dataMap = responseBean.getData();
                        // The token is looked up under the same "cmcp" channel that was requested.
                        GameTokenBean gameTokenBean = dataMap == null ? null : dataMap.get("cmcp");
                        if (gameTokenBean != null) {
                            long expireTime = gameTokenBean.getExpire_time();
                            Log.d("gamesdk_token", "saveGameTokenToLocal isTempGameToken: " + isTempLocal + " expire_time: " + expireTime);
                            // Token and expiry are stored under the keys that getGameToken and
                            // requestGameToken read. lastRequestTime is set only here, so the
                            // one-hour window counts from the last good fetch.
                            PreferenceStore.instance.putString("cmcp", gameTokenBean.getGame_token());
                            PreferenceStore.instance.putLong("cmcp-expire-time", gameTokenBean.getExpire_time());
                            lastRequestTime = System.currentTimeMillis();

                        } else {
                            Log.d("gamesdk_token", "initGameAccountInfo fail response: " + response);
                            // A success reply without a cmcp entry is reported with sub-code 2 and
                            // retried.
                            new ErrorReporter().report(3, 2, "请求到的数据为空");
                            retryGameToken();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("gamesdk_token", "initGameAccountInfo fail3 e: " + e.getMessage());
                    // Any exception, including one from the request or the parse, retries and
                    // reports sub-code 3.
                    retryGameToken();
                    new ErrorReporter().report(3 , 3 , "请求异常");
                }
            }
        });
    }
}
