/*
 * Settles which app shows its lock screen when several installed apps carry this receiver. On
 * register, each app broadcasts its package name. Every listening app, including the sender,
 * compares the sender's priority with its own. It then either closes its own screen or broadcasts
 * back telling the sender to close. A package with a known priority wins over one without, and
 * when neither has one the package names are compared.
 */
package lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import common.AppUtils;

public class NoticeReceiver implements ReceiverLifecycle {
    private static final String ACTION_NOTICE_SELF_START = "com.fafa.action_notice_self_start";
    private static final String ACTION_NOTICE_LOW_PRIORITY_FINISH = "com.fafa.action_notice_low_priority_finish";
    private static final String EXTRA_START_PACKAGE_NAME = "extra_start_pkgname";
    private static final String EXTRA_LOW_PRIORITY_PACKAGE_NAME = "extra_low_priority_pkgname";

    public ScreenCloseable callback;
    public BroadcastReceiver receiver;

    public NoticeReceiver(ScreenCloseable callback) {
        this.callback = callback;
    }

    @Override
    public void register(final Context context) {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent i) {
                // Extras must be present; a start notice without them is ignored.
                if (ACTION_NOTICE_SELF_START.equals(i.getAction()) && i.getExtras() != null) {
                    String startPkg = i.getStringExtra(EXTRA_START_PACKAGE_NAME);
                    // This is the context passed to onReceive, which shadows the register
                    // argument.
                    if (context == null) {
                        return;
                    }
                    String selfPkg = context.getPackageName();
                    Integer startPriority = AppUtils.getPackagePriority(startPkg);
                    Integer selfPriority = AppUtils.getPackagePriority(selfPkg);
                    // For a starter priority of 5 and an own priority of 3, res is 2 and this app
                    // closes. For 3 and 5, res is -2 and the starter is told to finish.
                    int res = 0;
                    if (startPriority != null && selfPriority != null) {
                        res = startPriority - selfPriority;
                    } else if (startPriority != null) {
                        res = 1;
                    } else if (selfPriority != null) {
                        res = -1;
                    } else {
                        // With neither priority known, the larger package name wins: a starter
                        // "b.app" against an own "a.app" gives a positive result.
                        res = startPkg.compareTo(selfPkg);
                    }
                    // res is 0 for the app's own notice, since both names and priorities match, so
                    // the sender does not close itself.
                    if (res > 0) {
                        if (NoticeReceiver.this.callback != null) {
                            NoticeReceiver.this.callback.close();
                        }
                    } else if (res < 0) {
                        // The finish notice names the starter, so only that package acts on it.
                        context.sendBroadcast(
                                new Intent(ACTION_NOTICE_LOW_PRIORITY_FINISH)
                                        .putExtra(EXTRA_LOW_PRIORITY_PACKAGE_NAME, startPkg));
                    }
                } else if (ACTION_NOTICE_LOW_PRIORITY_FINISH.equals(i.getAction())
                        && i.getExtras() != null) {
                    String extrasPkg = i.getStringExtra(EXTRA_LOW_PRIORITY_PACKAGE_NAME);
                    // Only the package named in the notice closes its screen.
                    if (context.getPackageName().equals(extrasPkg) && NoticeReceiver.this.callback != null) {
                        NoticeReceiver.this.callback.close();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_NOTICE_SELF_START);
        filter.addAction(ACTION_NOTICE_LOW_PRIORITY_FINISH);
        Integer priority = AppUtils.getPackagePriority(context.getPackageName());
        if (priority != null) {
            // The filter priority comes from the same lookup used to compare packages.
            filter.setPriority(priority);
        }
        context.registerReceiver(receiver, filter);
        // Sent after registering, so this app also receives its own notice.
        context.sendBroadcast(new Intent(ACTION_NOTICE_SELF_START)
                .putExtra(EXTRA_START_PACKAGE_NAME, context.getPackageName()));
    }

    @Override
    public void unregister(Context context) {
        if (context != null && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        // Clears the callback even if nothing was registered, so close requests that arrive later
        // are dropped.
        callback = null;
    }
}
