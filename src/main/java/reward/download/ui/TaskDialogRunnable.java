/*
 * When run, posts its TaskDialog itself as an event on the default EventBus, so subscribers for
 * that type receive the dialog.
 */
package reward.download.ui;

import com.obraren.sceneadsdk.adcore.ad.reward_download.view.TaskDialog;

import org.greenrobot.eventbus.EventBus;

public final class TaskDialogRunnable implements Runnable {
    public final TaskDialog dialog;

    public TaskDialogRunnable(TaskDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        TaskDialog dialog = this.dialog;
        EventBus.getDefault().post(dialog);
    }
}
