/*
 * Acts on a tapped reward task for its TaskDialog according to the task's state. State -2
 * dispatches the task by its source string, then stops and hides the dialog's pointer view. State
 * 1 calls AccountNameProvider.open with the dialog context and the task name. A null task or any
 * other state does nothing.
 */
package reward.download.ui;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.reward_download.view.TaskAdapter;
import com.obraren.sceneadsdk.adcore.ad.reward_download.view.TaskDialog;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

import app.util.AccountNameProvider;
import ad.internal.NoOpAdDispatchListener;
import ad.internal.PartnerTaskHandler;
import ad.internal.TaskDownloadManager;
import task.RewardTask;

public final class TaskActionHandler implements TaskAdapter.ActionHandler {
    public final TaskDialog dialog;

    public TaskActionHandler(TaskDialog dialog) {
        this.dialog = dialog;
    }

    public void handleAction(RewardTask task) {
        TaskDialog dialog = this.dialog;
        if (task != null) {
            int state = task.getState();
            // For state -2, the one matched source string goes to PartnerTaskHandler and every
            // other source goes to NoOpAdDispatchListener; a new handler object is made on each
            // call.
            if (state == -2) {
                String source = task.getSource();
                switch (source) {
                    case "TongWan":
                        new PartnerTaskHandler().handle(task);
                        break;
                    default:
                        new NoOpAdDispatchListener().handle(task);
                        break;
                }
                // After dispatch, stops dialog.pointerView's animation and hides it.
                dialog.pointerView.clearAnimation();
                ViewUtils.hide(dialog.pointerView);
            } else if (state == 1) {
                AccountNameProvider.open(dialog.getContext(), task.getName());
                TaskDownloadManager.getInstance();
                TextUtils.isEmpty(task.getUrl());
            }
        }
    }
}
