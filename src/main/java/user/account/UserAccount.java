/*
 * User model that adds nothing to BaseUserInfo. Each constructor passes the account type, plus an
 * optional nickname or UserInfoBean, straight to the matching superclass constructor.
 */
package user.account;

import com.obraren.sceneadsdk.base.common.account.UserInfoBean;

import app.model.BaseUserInfo;

public class UserAccount extends BaseUserInfo {
    public UserAccount(int type) {
        super(type);
    }

    public UserAccount(int type, String nickName) {
        super(type, nickName);
    }

    public UserAccount(int type, UserInfoBean infoBean) {
        super(type, infoBean);
    }
}
