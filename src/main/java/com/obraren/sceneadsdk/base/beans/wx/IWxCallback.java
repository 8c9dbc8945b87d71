package com.obraren.sceneadsdk.base.beans.wx;

/** Answers of SceneAdSdk.callWxLoginAuthorization: the WeChat authorisation, then the account binding. */
public interface IWxCallback {
    void onWxLoginAuthorizeResult(WxLoginResult result);

    void loginCallback(WxUserLoginResult result);
}
