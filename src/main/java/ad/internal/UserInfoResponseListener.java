/*
 * Handles the server's user reply after a coin change. The parsed UserInfoBean is stored in
 * UserInfoManager and announced as a UserAccount event with code 12 on the default EventBus. When
 * an add-coin callback was given, the bean is also delivered to it on the main thread by
 * AddCoinRunnable.
 */
package ad.internal;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import volley.JsonRequests;
import task.thread.ThreadUtils2;
import user.account.UserAccount;

/**
 * 远程用户信息请求回调
 */
public final class UserInfoResponseListener implements JsonRequests.JsonResponseListener {

    public final UserInfoManager manager;

    public final ListenerMarker callback;

    public UserInfoResponseListener(UserInfoManager userInfoManager, ListenerMarker addCoinCallback) {
        this.manager = userInfoManager;
        this.callback = addCoinCallback;
    }

    @Override
    public final void onResponse(Object response) {
        UserInfoManager manager = this.manager;
        ListenerMarker callback = this.callback;
        JSONObject object = (JSONObject) response;
        UserInfoBean bean = JSON.parseObject(object.toString(), UserInfoBean.class);
        manager.saveUserInfo(bean);
        // The event is posted even when the bean is null, since saveUserInfo only skips storing
        // it.
        EventBus.getDefault().post(new UserAccount(12, bean));
        if (callback != null) {
            ThreadUtils2.postMain(new AddCoinRunnable(callback, bean), true);
        }
    }
}
