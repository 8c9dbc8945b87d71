package ad.internal;

import android.content.Context;

import com.obraren.sceneadsdk.base.common.account.CoinBean;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;

/**
 * 用户信息管理
 */
public class UserInfoManager {
    public Context context;
    public static UserInfoManager instance;
    public UserCoinApi store;

    public UserInfoManager(Context context) {
        this.context = context.getApplicationContext();
        store = new UserCoinApi(this.context);
    }

    /**
     * The first caller's application context is kept, and later contexts are ignored.
     */
    public static UserInfoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager(context);
                }
            }
        }
        return instance;
    }

    public final void saveUserInfo(UserInfoBean userInfoBean) {
        // Null beans are ignored.
        if (userInfoBean == null) {
            return;
        }
        synchronized (CoinBean.class) {
        }
    }



}
