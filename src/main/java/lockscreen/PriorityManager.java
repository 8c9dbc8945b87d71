package lockscreen;

import common.AppUtils;

// Arbitrates between apps that carry the lock screen: the notice broadcasts decide, the lower priority closes.
public class PriorityManager implements LockScreenPresenter, ScreenCloseable {
    public NoticeReceiver noticeReceiver;

    @Override
    public Integer lookupValue(String pkg) {
        return AppUtils.getPackagePriority(pkg);
    }

    @Override
    public void start() {
        if (noticeReceiver == null) {
            noticeReceiver = new NoticeReceiver(this);
            noticeReceiver.register(AppUtils.getContext());
        }
    }

    @Override
    public void stop() {
        if (noticeReceiver != null) {
            noticeReceiver.unregister(AppUtils.getContext());
            noticeReceiver = null;
        }
    }

    // Another app's lock screen wins: close ours.
    @Override
    public void close() {
        LockScreenManager manager = LockScreenComponents.getLockScreen();
        manager.setRunning(false);
        if (manager.lockScreenView != null) {
            manager.lockScreenView.close();
        }
        if (manager.chargeScreenView != null) {
            manager.chargeScreenView.close();
        }
    }
}
