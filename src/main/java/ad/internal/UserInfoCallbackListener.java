/*
 * Parses a user-info JSON response into a UserInfoBean, stores it in UserInfoManager and posts it
 * to the callback through SceneAdHelper.
 */
package ad.internal;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;

import org.json.JSONObject;

import net.lorralin.ResultCallback;
import volley.JsonRequests;
import lockscreen.SceneAdHelper;

/**
 * 调用接口获取用户信息回调
 */
public final class UserInfoCallbackListener implements JsonRequests.JsonResponseListener {

    public final UserInfoManager manager;

    public final ResultCallback callback;

    public UserInfoCallbackListener(UserInfoManager manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object response) {
        UserInfoManager manager = this.manager;
        ResultCallback callback = this.callback;
        JSONObject object = (JSONObject) response;
        UserInfoBean bean = JSON.parseObject(object.toString(), UserInfoBean.class);
        // The user is stored before it is posted, so the callback already sees the manager holding
        // it. saveUserInfo ignores a null bean, but the null is still posted.
        manager.saveUserInfo(bean);
        SceneAdHelper.postCallback(callback, bean);
    }
}
