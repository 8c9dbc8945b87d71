/*
 * A lazily created singleton that links the game's coin balance to the ad SDK facade. init
 * registers an observer and requests user info. userStateReturned stores the user bean, and
 * onCoinChanged updates it and forwards the new balance to the game, but only once that bean
 * exists. addCoin needs init first, and getCoin needs the user info to have arrived, because
 * mUserInfoBean stays null until then.
 */
package com.melterel.tiledbombx.mgr;

import com.melterel.tiledbombx.MainActivity;
import com.obraren.sceneadsdk.adcore.core.ISceneAdObserver;
import com.obraren.sceneadsdk.adcore.core.SceneAdFacade;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.account.CoinBean;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;

public class CoinManager {
    private static CoinManager mInstance;
    private SceneAdFacade mSceneAdFacade;
    private UserInfoBean mUserInfoBean;

    /**
     * Parses coin as a decimal int, so "25" adds 25. A value such as "1.5" or "abc", or a call
     * before init or after onDestroy, throws; the exception is ignored and no coins are added.
     */
    public void addCoin(String coin, int easyType, String message) {
        try {
            int coinBalance = Integer.parseInt(coin);
            mSceneAdFacade.addCoin(easyType, coinBalance, message);

        } catch (Exception e) {
        }
    }



    public int getCoin() {
        return mUserInfoBean.getUserCoin().getCoin();
    }

    public static CoinManager getInstance() {
        if (mInstance == null) {
            mInstance = new CoinManager();
        }
        return mInstance;
    }

    public void init(final MainActivity activity) {
        mSceneAdFacade = SceneAdSdk.registerFacade(activity, new ISceneAdObserver() {
            @Override
            public void onMinusCoinFailed() {

            }

            @Override
            public void onAddCoinFailed(String message) {
            }

            @Override
            public void onAddCoinSucceed(int i) {
            }

            // Coin changes that arrive before userStateReturned are dropped, not stored or
            // forwarded.
            @Override
            public void onCoinChanged(CoinBean coinBean) {
                if (mUserInfoBean != null) {
                    mUserInfoBean.setUserCoin(coinBean);
                    MainActivity.SendToGame("OnCoinChanged",coinBean.getCoin()+"");
                }
            }

            @Override
            public void userStateReturned(UserInfoBean userInfoBean) {
                mUserInfoBean = userInfoBean;
            }

            @Override
            public void onMinusCoinSucceed() {

            }
        });
        mSceneAdFacade.getUserInfo();
    }

    public void onDestroy() {
        if (mSceneAdFacade != null) {
            SceneAdSdk.unRegisterFacade(mSceneAdFacade);
            mSceneAdFacade = null;
        }
    }
}
