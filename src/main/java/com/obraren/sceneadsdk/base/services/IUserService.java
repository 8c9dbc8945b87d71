package com.obraren.sceneadsdk.base.services;

import com.android.volley.Response;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;

import org.json.JSONObject;

import ad.stats.ModuleInfo;
import app.base.ApplicationModule;

/** The user's account: coins, user info and the WeChat/Alipay bindings. */
public interface IUserService extends ApplicationModule {

    /** The answer of an add-coin call: the user after the change, or the error message. */
    interface IAddCoinCallback {
        void onSuccess(UserInfoBean userInfo);

        void onFail(String message);
    }

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    void addCoin(int businessType, int coin, String reason, IAddCoinCallback callback);

    /** Asks for the once-only JDD first coins of the entrance; an award opens the JDD dialog. */
    void addJddFirstCoin(ModuleInfo moduleInfo);
}
