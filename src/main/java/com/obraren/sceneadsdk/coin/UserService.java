package com.obraren.sceneadsdk.coin;

import android.app.Application;

import com.android.volley.Response;
import com.obraren.sceneadsdk.base.services.IUserService;

import org.json.JSONObject;

import ad.internal.UserInfoManager;
import ad.stats.ModuleInfo;
import ad.internal.WeChatLoginManager;
import app.base.BaseApplicationModule;

/** IUserService: coins and user info through UserInfoManager, bindings through WeChatLoginManager. */
public class UserService extends BaseApplicationModule implements IUserService {
    public WeChatLoginManager weChat;

    @Override
    public void init(Application application) {
        super.init(application);
        weChat = WeChatLoginManager.getInstance(application);
    }

    @Override
    public boolean hasBindWxInfo() {
        return weChat.bound;
    }

    @Override
    public boolean hasBindAliInfo() {
        return weChat.aliBound;
    }

    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        UserInfoManager.getInstance(mApplication).updateCdid(cdid, listener, errorListener);
    }

    @Override
    public void addCoin(int businessType, int coin, String reason, IAddCoinCallback callback) {
        UserInfoManager.getInstance(mApplication).addCoin(businessType, coin, reason, new AddCoinListener(callback));
    }

    @Override
    public void addJddFirstCoin(ModuleInfo moduleInfo) {
        UserInfoManager.getInstance(mApplication).addJddFirstCoin(moduleInfo);
    }
}
