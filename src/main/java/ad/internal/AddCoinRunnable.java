/*
 * Runnable that passes a UserInfoBean to the success callback of an AddCoinListener.
 */
package ad.internal;

import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.coin.AddCoinListener;

public final class AddCoinRunnable implements Runnable {

    public final ListenerMarker callbackHolder;

    public final UserInfoBean userInfo;

    public AddCoinRunnable(ListenerMarker callbackHolder, UserInfoBean userInfo) {
        this.callbackHolder = callbackHolder;
        this.userInfo = userInfo;
    }

    @Override
    public final void run() {
        ListenerMarker addCoinListener = this.callbackHolder;
        UserInfoBean userInfoBean = this.userInfo;
        // The cast assumes callbackHolder is an AddCoinListener; any other ListenerMarker throws
        // ClassCastException.
        IUserService.IAddCoinCallback callback = ((AddCoinListener) addCoinListener).callback;
        // When no callback is set, nothing happens.
        if (callback != null) {
            callback.onSuccess(userInfoBean);
        }
    }
}
