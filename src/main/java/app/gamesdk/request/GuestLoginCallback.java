/*
 * Handles the reply to the guest (tourist) login that LoginManager.login sends when no restore
 * payload is stored. When the common ret code is 0, the parsed bean goes straight to
 * LoginManager.applyLoginInfo. Failures are reported under category 1: sub-code 1 for a nonzero
 * ret, and 3 for a missing common block or a transport failure.
 */
package app.gamesdk.request;

import app.helper.HttpUtil;

import android.util.Log;

import com.cmcm.cmgame.bean.LoginInfoBean;
import com.google.gson.Gson;

import app.report.ErrorReporter;

public class GuestLoginCallback implements HttpUtil.ResponseCallback{
    public final LoginManager owner;

    public GuestLoginCallback(LoginManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        LoginInfoBean infoBean = new Gson().fromJson(response, LoginInfoBean.class);
        if (infoBean.getRespCommon() != null) {
            int ret = infoBean.getRespCommon().getRet();
            if (ret == 0) {
                Log.i("gamesdk_Request", "游客登录成功");

                // Unlike the auth callback, no token check happens here. applyLoginInfo rejects an
                // empty token and reports category 1, sub-code 2.
                LoginManager.applyLoginInfo(owner, infoBean);
            } else {
                Log.e("gamesdk_Request", "游客登录失败，ret：" + ret);
                new ErrorReporter().report(1, 1, "请求失败");
            }
        } else {
            Log.e("gamesdk_Request", "游客登录数据异常");
            new ErrorReporter().report(1, 3, "请求异常");
        }
    }

    @Override
    public void onFailure(Throwable e) {
        Log.e("gamesdk_Request", "游客登录失败", e);
        new ErrorReporter().report(1, 3, "请求异常");
    }
}
