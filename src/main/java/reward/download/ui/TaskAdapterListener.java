/*
 * Fills the TaskAdapter host role for a TaskDialog and only keeps the dialog reference, with no
 * methods of its own.
 */
package reward.download.ui;

import com.obraren.sceneadsdk.adcore.ad.reward_download.view.TaskAdapter;
import com.obraren.sceneadsdk.adcore.ad.reward_download.view.TaskDialog;

public final class TaskAdapterListener implements TaskAdapter.Host {
    public final TaskDialog dialog;

    public TaskAdapterListener(TaskDialog dialog) {
        this.dialog = dialog;
    }
}
