package logout;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import app.pelnedex.support.AccountManager2;
import callback.BooleanCallback;

/** The logout hint's state: whether it shows, and who hears when it closes (true: account restored). */
public class LogoutManager {
    private static final LogoutManager INSTANCE = new LogoutManager();

    public boolean hintShowing;
    public BooleanCallback closeListener;

    public static LogoutManager getInstance() {
        return INSTANCE;
    }

    public void onHintClosed(boolean restored) {
        if (closeListener != null) {
            closeListener.onResult(restored);
        }
    }

    public void setLogoutState(boolean logout, boolean canCancel, long cancelTime) {
        AccountManager2.getInstance(SceneAdSdk.getApplication()).saveAccountStatus(logout, canCancel, cancelTime);
    }
}
