/*
 * Handles a user info update reply: it parses the JSON into UserInfoBean, stores it through the
 * owning UserInfoManager and then posts a UserAccount event with code 22 that carries the bean.
 */
package ad.internal;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import volley.JsonRequests;
import user.account.UserAccount;

public final class UserInfoUpdateCallback implements JsonRequests.JsonResponseListener {
    public final UserInfoManager owner;

    public UserInfoUpdateCallback(UserInfoManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object o) {
        final UserInfoManager manager = owner;
        final JSONObject jsonObject = (JSONObject) o;
        UserInfoBean bean = JSON.parseObject(jsonObject.toString(), UserInfoBean.class);
        // A null bean from a failed parse is passed on unchecked to both the save and the event.
        manager.saveUserInfo(bean);
        EventBus.getDefault().post(new UserAccount(22, bean));
    }
}
