package com.obraren.sceneadsdk.adcore.core;

import com.obraren.sceneadsdk.base.common.account.CoinBean;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;

/** What a SceneAdFacade tells its owner about the user and the coin calls. */
public interface ISceneAdObserver {
    void onMinusCoinFailed();

    void onAddCoinFailed(String message);

    void onAddCoinSucceed(int coin);

    void onCoinChanged(CoinBean coinBean);

    void userStateReturned(UserInfoBean userInfoBean);

    void onMinusCoinSucceed();
}
