/*
 * Handles a user info reply. It parses the JSON into UserInfoBean, saves it through the owning
 * UserInfoManager and posts a UserAccount event with code 12 that carries the bean. When the bean
 * has a positive award coin amount, it looks up ISupportService in ServiceRegistry and opens its
 * dialog with the manager's context, the coin amount, the award time and the module info.
 */
package ad.internal;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.obraren.sceneadsdk.base.services.ISupportService;

import org.json.JSONObject;

import ad.stats.ModuleInfo;
import org.greenrobot.eventbus.EventBus;
import app.service.registry.ServiceRegistry;
import volley.JsonRequests;
import user.account.UserAccount;

/**
 * 用户信息响应，有奖励金币时弹出领取弹窗
 */
public final class UserInfoAwardCallback implements JsonRequests.JsonResponseListener {
    public final UserInfoManager owner;
    public final ModuleInfo moduleInfo;

    public UserInfoAwardCallback(UserInfoManager owner, ModuleInfo moduleInfo) {
        this.owner = owner;
        this.moduleInfo = moduleInfo;
    }

    @Override
    public final void onResponse(Object o) {
        final UserInfoManager manager = owner;
        final ModuleInfo moduleInfo1 = moduleInfo;
        final JSONObject jsonObject = (JSONObject) o;
        UserInfoBean bean = JSON.parseObject(jsonObject.toString(), UserInfoBean.class);
        // A null bean from a failed parse is still saved and posted, because the null check below
        // only guards the dialog.
        manager.saveUserInfo(bean);
        EventBus.getDefault().post(new UserAccount(12, bean));
        // An amount of zero or less opens no dialog.
        if (bean != null && bean.getAwardCoin() > 0) {
            ((ISupportService) ServiceRegistry.services.get(ISupportService.class.getCanonicalName()))
                    .openJddDialog(manager.context, bean.getAwardCoin(), bean.getAwarDtime(), moduleInfo1);
        }
    }
}
