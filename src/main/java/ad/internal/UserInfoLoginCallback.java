/*
 * Handles a login reply: it parses the JSON into UserInfoBean, saves it through the owning
 * UserInfoManager, then posts a UserAccount event with code 2 that carries the bean.
 */
package ad.internal;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import volley.JsonRequests;
import user.account.UserAccount;

public final class UserInfoLoginCallback implements JsonRequests.JsonResponseListener {
    public final UserInfoManager owner;

    public UserInfoLoginCallback(UserInfoManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object o) {
        final UserInfoManager manager = owner;
        final JSONObject jsonObject = (JSONObject) o;
        UserInfoBean bean = JSON.parseObject(jsonObject.toString(), UserInfoBean.class);
        // No null check is made, so a failed parse still reaches saveUserInfo and the event with a
        // null bean.
        manager.saveUserInfo(bean);
        EventBus.getDefault().post(new UserAccount(2, bean));
    }
}
