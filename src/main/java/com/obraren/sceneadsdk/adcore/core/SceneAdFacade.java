package com.obraren.sceneadsdk.adcore.core;

import android.content.Context;

import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.coin.AddCoinListener;

import ad.internal.UserInfoManager;
import net.lorralin.ResultCallback;

/**
 * The coin calls of one screen (SceneAdSdk.registerFacade): answers go to its observer on the
 * main thread until SceneAdSdk.unRegisterFacade.
 */
public class SceneAdFacade {
    public final UserInfoManager users;
    public ISceneAdObserver observer;

    public SceneAdFacade(Context context, ISceneAdObserver observer) {
        this.users = UserInfoManager.getInstance(context);
        this.observer = observer;
    }

    public void addCoin(int businessType, int coin, String reason) {
        users.addCoin(businessType, coin, reason, new AddCoinListener(new IUserService.IAddCoinCallback() {
            @Override
            public void onSuccess(UserInfoBean userInfo) {
                if (observer != null) {
                    observer.onAddCoinSucceed(coin);
                    observer.onCoinChanged(userInfo.getUserCoin());
                }
            }

            @Override
            public void onFail(String message) {
                if (observer != null) observer.onAddCoinFailed(message);
            }
        }));
    }

    public void getUserInfo() {
        users.requestUserInfo(new ResultCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfo) {
                if (observer != null) observer.userStateReturned(userInfo);
            }

            @Override
            public void onFail(String message) {
                LogUtils.loge(null, "getUserInfo fail : " + message);
            }
        });
    }
}
