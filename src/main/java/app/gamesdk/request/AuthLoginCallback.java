/*
 * Handles the reply to the auth-login POST that LoginManager.login sends when a restore payload
 * exists. The body is parsed into a LoginInfoBean and its common ret code is checked. When ret is
 * 0 and a non-empty token is present, the bean goes to LoginManager.applyLoginInfo, which stores
 * the user and starts the game-token request. Other outcomes are logged and reported under
 * category 4: sub-code 1 for a nonzero ret, 2 for an empty token, and 3 for a missing common block
 * or a transport failure.
 */
package app.gamesdk.request;

import app.helper.HttpUtil;

import android.util.Log;

import com.cmcm.cmgame.bean.LoginInfoBean;
import com.google.gson.Gson;

import app.report.ErrorReporter;

public class AuthLoginCallback implements HttpUtil.ResponseCallback{
    public final LoginManager owner;

    public AuthLoginCallback(LoginManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        LoginInfoBean infoBean = new Gson().fromJson(response, LoginInfoBean.class);
        if (infoBean.getRespCommon() != null) {
            int ret = infoBean.getRespCommon().getRet();
            if (ret == 0) {
                Log.i("gamesdk_Request", "AuthLogin成功");

                // A ret of 0 should come with user info here. A missing or empty token is reported
                // instead of stored.
                String tokens = infoBean.getUserInfo() != null ? infoBean.getUserInfo().getToken() : null;
                if (tokens == null || tokens.isEmpty()) {
                    Log.i("gamesdk_Request", "performAuthLogin，token为空");

                    new ErrorReporter().report(4, 2, "请求到的数据为空");
                } else {
                    // applyLoginInfo checks the token again while holding the manager lock.
                    LoginManager.applyLoginInfo(owner, infoBean);
                }
            } else {
                Log.e("gamesdk_Request", "AuthLogin失败，ret：" + ret);

                new ErrorReporter().report(4, 1, "请求失败");
            }
        } else {
            Log.e("gamesdk_Request", "AuthLogin数据异常");

            new ErrorReporter().report(4, 3, "请求异常");
        }
    }

    @Override
    public void onFailure(Throwable e) {
        Log.e("gamesdk_Request", "请求AuthLogin接口异常了：", e);
        // A network failure uses the same sub-code, 3, as a reply that has no common block.
        new ErrorReporter().report(4, 3, "请求异常");
    }
}
