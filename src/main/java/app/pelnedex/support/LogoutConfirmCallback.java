/*
 * Boolean callback that, on false, asks AccountManager2 to check the account status, with
 * LogoutHintNavigator opening the hint screen if that status is true; true does nothing.
 */
package app.pelnedex.support;

import android.app.Activity;

import callback.BooleanCallback;

// Checks the account status when the callback reports false
public final class LogoutConfirmCallback implements BooleanCallback {
    public final AccountManager2 accountManager;
    public final Activity activity;

    public LogoutConfirmCallback(AccountManager2 accountManager, Activity activity) {
        this.accountManager = accountManager;
        this.activity = activity;
    }

    @Override
    public void onResult(boolean bIsOk) {
        if (!bIsOk) {
            this.accountManager.checkStatus(new LogoutHintNavigator(this.activity));
        }
    }
}
