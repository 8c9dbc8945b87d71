/*
 * Holds the logged-in user of the game SDK and runs the account calls: guest login, auth login
 * with a restore payload, and a once-per-day token refresh. The signed requests are built from
 * buildCommonJson and buildHeaders. The token, uid and restore payload come from userInfo in
 * memory, and the getters fall back to preference keys when userInfo is null. applyLoginInfo
 * stores a successful login in both places and then starts GameTokenManager.requestGameToken.
 * Reads and writes of userInfo synchronize on lock.
 */
package app.gamesdk.request;

import app.helper.AppConfig;
import app.helper.AppHelper;
import app.helper.DensityUtil;
import app.helper.HttpUtil;
import app.helper.PreferenceStore;
import app.game.GameDataUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.bean.LoginInfoBean;
import com.cmcm.cmgame.bean.RefreshTokenBean;
import com.cmcm.cmgame.bean.UserInfoBean;
import com.gm.commonlib.gpvm;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Random;

import okhttp3.Headers;
import okhttp3.RequestBody;

import text.TextBuilder;
import app.report.ErrorReporter;

public class LoginManager {
    /**
     * Guards userInfo. applyLoginInfo takes it again while already holding it, which Java monitors
     * allow because they are reentrant.
     */
    public final Object lock = new Object();

    /**
     * Null until a login succeeds in this process. Until then the getters read the cached
     * preference values.
     */
    public UserInfoBean userInfo;

    /**
     * Holder idiom: the singleton is created on first access to instance, and class initialization
     * makes sure only one is created.
     */
    public static final class InstanceHolder {
        public static final LoginManager instance = new LoginManager();
    }

    /**
     * A missing native library is swallowed, so construction always succeeds.
     */
    private LoginManager() {

        try {
            System.loadLibrary("native-gamesdk");
        } catch (UnsatisfiedLinkError e) {
            // The signer's Java form (gpvm) serves where the native library is absent.
        }
    }


    /**
     * Falls back to the cached uid, or 0 when none is stored.
     */
    public long getUid2() {
        return getUserInfo() != null ? getUserInfo().getUid() : GameDataUtils.getLong("key_user_id_cache", 0L);
    }

    /**
     * Falls back to the cached token, or an empty string when none is stored.
     */
    public String getToken() {
        return getUserInfo() != null ? getUserInfo().getToken() : GameDataUtils.getString("key_biz_token_cache", "");
    }
    public String getRestorePayLoad() {
        return getUserInfo() != null ? getUserInfo().getRestorePayLoad() : GameDataUtils.getString("key_restore_payload_cache", "");
    }


    /**
     * A login counts only when a non-empty token is available, from memory or from the cache.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * Logs in with the stored restore payload, or as a tourist when there is none.
     */
    public void login() {
        // Does nothing when already logged in, so calling it again is harmless.
        if (!InstanceHolder.instance.isLoggedIn()) {
            String restorePayLoad = getRestorePayLoad();
            // No other restore payload source is kept, so this one stays null
            String tmpRestorePayLoad = null;
            Log.i("gamesdk_Request", "getTrulyRestorePayload restorePayLoad empty: " + TextUtils.isEmpty(restorePayLoad) + " tmpRestorePayLoad empty: " + TextUtils.isEmpty(tmpRestorePayLoad));
            // With the extra source always null, an empty stored payload always becomes "" and
            // leads to guest login.
            if (TextUtils.isEmpty(restorePayLoad)) {
                if (!TextUtils.isEmpty(tmpRestorePayLoad)) {
                    if (getUserInfo() != null) {
                        getUserInfo().setRestorePayLoad(tmpRestorePayLoad);
                    }
                    PreferenceStore.instance.putString("key_restore_payload_cache", tmpRestorePayLoad);
                    restorePayLoad = tmpRestorePayLoad;
                } else {
                    restorePayLoad = "";
                }
            }

            // A non-empty payload selects auth login. Otherwise a guest account is requested.
            if (!TextUtils.isEmpty(restorePayLoad)) {
                Log.i("gamesdk_Request" , "开始AuthLogin");
                final String url = Urls.authLoginUrl;
                // A URL that does not start with http: or https: only gets logged, and no request
                // is sent.
                if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:"))) {
                    // The header signature is computed from the same JSON string that becomes the
                    // body, so the two must stay identical.
                    final String jsonStr = buildCommonJson();
                    final Headers headers = buildHeaders(jsonStr);
                    final RequestBody body = RequestBody.create(HttpUtil.jsonMediaType, jsonStr);
                    HttpUtil.postAsync(url, headers, body, new AuthLoginCallback(this));
                } else {
                    TextBuilder.log("performAuthLogin error and url: ", url, "gamesdk_Request");
                }
            } else {
                LoginManager manager = InstanceHolder.instance;
                Log.d("gamesdk_Request", "get tourist account");
                final String url = Urls.guestLoginUrl;
                if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:"))) {
                    final String jsonStr = manager.buildCommonJson();
                    final Headers headers = manager.buildHeaders(jsonStr);
                    final RequestBody body = RequestBody.create(HttpUtil.jsonMediaType, jsonStr);
                    HttpUtil.postAsync(url, headers, body, new GuestLoginCallback(manager));
                } else {
                    TextBuilder.log("guestLogin error and url: ", url, "gamesdk_Request");
                }
            }
        }
    }

    /**
     * Builds the request headers. X-Md5-Secret is the native signer's output over the exact body
     * text and its length. X-Access-Key is the app id and the fixed access key joined by a colon.
     */
    public final Headers buildHeaders(String jsonStr) {
        Headers.Builder headersBuilder = new Headers.Builder();
        String secret = gpvm.stringFromJNI(jsonStr, jsonStr.length());
        StringBuilder sb = new StringBuilder();
        sb.append(AppConfig.appId).append(':').append("YOUR_ACCESS_KEY");
        String accessKey = sb.toString();
        headersBuilder.add("X-Md5-Secret", secret);
        headersBuilder.add("X-Access-Key", accessKey);
        // The timestamp is in seconds, not milliseconds.
        headersBuilder.add("X-Ts", Long.toString(System.currentTimeMillis() / 1000));
        headersBuilder.add("X-Cf-Appid", AppConfig.appId);
        // The uid comes from AppConfig.getUid, not from getUid2.
        headersBuilder.add("X-Cf-Uid", Long.toString(AppConfig.getUid()));
        return headersBuilder.build();
    }

    /**
     * Produces {"common":{...}} with device, client, and account fields. On a first login, token
     * and restore_payload are the empty cached defaults.
     */
    public final String buildCommonJson() {
        StringBuilder builder = TextBuilder.start("{\"common\":");
        JsonObject jsonObject = new JsonObject();
        Context context = AppConfig.context;
        jsonObject.addProperty("app_id", AppConfig.appId);
        jsonObject.addProperty("device_id", DensityUtil.getDeviceId(context));
        jsonObject.addProperty("client_ver", Integer.toString(AppHelper.getVersionCode(context)));
        jsonObject.addProperty("client_cn", "");
        jsonObject.addProperty("client_iid", "20191113175121");
        jsonObject.addProperty("token", InstanceHolder.instance.getToken());
        jsonObject.addProperty("uid", Long.toString(AppConfig.getUid()));
        jsonObject.addProperty("restore_payload", InstanceHolder.instance.getRestorePayLoad());
        jsonObject.addProperty("echo_token", Long.toString(System.currentTimeMillis() / 1000));
        jsonObject.addProperty("access_key", "YOUR_ACCESS_KEY");
        // The ID is hex of the current millis, a dash, and hex of a random non-negative int.
        // Example: millis 4096 and a random value of 255 give "1000-ff".
        jsonObject.addProperty("request_id", Long.toHexString(System.currentTimeMillis()) + "-" + Integer.toHexString(new Random().nextInt(Integer.MAX_VALUE)));
        return TextBuilder.join(builder, jsonObject.toString(), "}");
    }

    /**
     * 刷新Token接口
     */
    public void refreshToken() {
        if (!isLoggedIn()) {
            Log.i("gamesdk_Request", "未登录，不需要刷新token");
            return;
        }

        long lastRefreshTokenTime = GameDataUtils.getLong("key_last_refresh_token", 0L);
        // The skip applies only when a refresh time has been stored and GameDataUtils.isSameDay
        // accepts it. The time is stored in milliseconds below.
        if (lastRefreshTokenTime > 0 && GameDataUtils.isSameDay(lastRefreshTokenTime)) {
            Log.i("gamesdk_Request", "今天刷新token已完成");
            return;
        }

        Log.i("gamesdk_Request", "开始刷新token");
        final String url = Urls.refreshTokenUrl;
        if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:"))) {
            String jsonStr = buildCommonJson();
            Headers headers = buildHeaders(jsonStr);
            RequestBody body = RequestBody.create(HttpUtil.jsonMediaType, jsonStr);
            HttpUtil.postAsync(url, headers, body, new HttpUtil.ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    RefreshTokenBean refreshTokenBean = new Gson().fromJson(response, RefreshTokenBean.class);
                    if (refreshTokenBean.getRespCommon() != null) {
                        int ret = refreshTokenBean.getRespCommon().getRet();
                        if (ret == 0) {
                            if (!TextUtils.isEmpty(refreshTokenBean.getRefreshToken())) {
                                Log.i("gamesdk_Request", "刷新token成功");
                                String token = refreshTokenBean.getRefreshToken();
                                if (getUserInfo() != null) {
                                    getUserInfo().setToken(token);
                                }
                                // Memory and cache are both updated so getToken agrees whether or
                                // not userInfo is loaded.
                                PreferenceStore.instance.putString("key_biz_token_cache", token);
                                long refreshTokenTime = System.currentTimeMillis();
                                // The refresh time is written only on success, so a failed refresh
                                // can be tried again the same day.
                                PreferenceStore.instance.putLong("key_last_refresh_token", refreshTokenTime);

                                // An empty payload in the reply leaves the earlier one in place.
                                if (!TextUtils.isEmpty(refreshTokenBean.getRestorePayload())) {
                                    String restorePayload = refreshTokenBean.getRestorePayload();
                                    if (getUserInfo() != null) {
                                        getUserInfo().setRestorePayLoad(restorePayload);
                                    }
                                    PreferenceStore.instance.putString("key_restore_payload_cache", restorePayload);
                                }
                            } else {
                                // An empty refresh token with ret 0 is reported as category 2,
                                // sub-code 2, and nothing is stored.
                                new ErrorReporter().report(2 , 2 , "请求到的数据为空");
                            }
                        } else {
                            Log.e("gamesdk_Request", "刷新token失败，ret：" + ret);
                            // In this callback, a nonzero ret is reported with sub-code 3 and a
                            // missing common block with sub-code 1.
                            new ErrorReporter().report(2, 3, "请求异常");
                        }
                    } else {
                        Log.e("gamesdk_Request", "刷新token数据异常");
                        new ErrorReporter().report(2, 1, "请求失败");
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    Log.e("gamesdk_Request", "请求刷新token接口异常了：", e);
                    new ErrorReporter().report(2 , 3 , "请求异常");
                }
            });
        } else {
            TextBuilder.log("performRefreshToken error and url: ", url, "gamesdk_Request");
        }
    }


    /**
     * Reads under lock so a login applied from another thread is seen whole.
     */
    public final UserInfoBean getUserInfo() {
        synchronized (lock) {
            return this.userInfo;
        }
    }

    /**
     * 更新用户信息，并保存必要数据
     * @param infoBean 登录数据
     */
    public static void applyLoginInfo(LoginManager manager,LoginInfoBean infoBean) {
        // The lock is held through storing, persisting, and scheduling the game-token request.
        synchronized (manager.lock) {
            UserInfoBean userInfo = infoBean.getUserInfo();
            // Missing or empty tokens are rejected.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getToken())) {
                Log.i("gamesdk_Request", "updateLoginInfo restorePayLoad empty: " + TextUtils.isEmpty(userInfo.getRestorePayLoad()));
                synchronized (manager.lock) {
                    manager.userInfo = userInfo;
                }

                String bizToken = userInfo.getToken();
                // Persisting the token, uid and payload lets the getters keep working after a
                // restart, while userInfo is still null.
                PreferenceStore.instance.putString("key_biz_token_cache", bizToken);

                long uid = userInfo.getUid();
                PreferenceStore.instance.putLong("key_user_id_cache", uid);

                String restorePayload = userInfo.getRestorePayLoad();
                // The payload is stored as received and replaces any cached one.
                PreferenceStore.instance.putString("key_restore_payload_cache", restorePayload);
                PreferenceStore.instance.putBoolean("key_account_is_login", true);

                TextUtils.isEmpty(userInfo.getRestorePayLoad());

                // The lock is held here, and requestGameToken reads the token through getUserInfo.
                // Reentrancy lets that read succeed on this thread.
                GameTokenManager.requestGameToken();
            } else {
                Log.e("gamesdk_Request", "更新用户数据，token为空");
                // The same report is used for an empty token from either login path.
                new ErrorReporter().report(1, 2, "请求到的数据为空");
            }

        }
    }
}
