package ad.internal;

import android.content.Context;

import com.android.volley.Response;

import com.obraren.sceneadsdk.base.common.account.CoinBean;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;

import org.json.JSONObject;

import ad.sdk.internal.CdidUpdateTask;
import ad.stats.ModuleInfo;
import app.pelnedex.support.ErrorMessageForwarder;
import net.lorralin.ResultCallback;

/**
 * 用户信息管理
 */
public class UserInfoManager {
    public Context context;
    public static volatile UserInfoManager instance;
    public UserCoinApi store;

    public UserInfoManager(Context context) {
        this.context = context.getApplicationContext();
        store = new UserCoinApi(this.context);
    }

    /**
     * The first caller's application context is kept, and later contexts are ignored.
     */
    public static UserInfoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager(context);
                }
            }
        }
        return instance;
    }

    public final void saveUserInfo(UserInfoBean userInfoBean) {
        // Null beans are ignored.
        if (userInfoBean == null) {
            return;
        }
        synchronized (CoinBean.class) {
            // The first user seen is the login: its server-side CDID is brought up to date.
            if (userInfo == null) {
                new Thread(new CdidUpdateTask(userInfoBean.getCdid())).start();
            }
            userInfo = userInfoBean;
        }
    }

    /** The stored user (saveUserInfo keeps the last one the server sent). */
    public UserInfoBean userInfo;

    /** Asks the server for the user: the callback gets it on the main thread, or the error message. */
    public void requestUserInfo(ResultCallback callback) {
        store.queryCoin(new UserInfoCallbackListener(this, callback), new ErrorMessageForwarder(callback));
    }

    /** Adds coins: the callback (an AddCoinListener) gets the user after the change, or the error. */
    public void addCoin(int businessType, int coin, String reason, ListenerMarker callback) {
        store.addCoin(businessType, coin, reason, new UserInfoResponseListener(this, callback), new WalletErrorListener(callback));
    }

    /** The JDD first coins of the entrance: the user comes back with the award, which UserInfoAwardCallback shows. */
    public void addJddFirstCoin(ModuleInfo moduleInfo) {
        store.send("/api/userCoin/jddFirstCoin", new UserInfoAwardCallback(this, moduleInfo), new WalletErrorListener(null),
                "moduleId", moduleInfo.getModuleId(), "activityId", moduleInfo.getActivityId());
    }

    public void updateCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        store.updateCdid(cdid, listener::onResponse, errorListener::onErrorResponse);
    }
}
