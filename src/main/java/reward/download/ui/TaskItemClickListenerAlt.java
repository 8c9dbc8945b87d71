/*
 * Per-row click listener that behaves the same as TaskItemClickListener. The adapter's action
 * handler is read at click time and a null handler drops the click. The handler must be a
 * TaskActionHandler, because it is cast before handleAction receives the bound task.
 */
package reward.download.ui;

import android.view.View;

import com.obraren.sceneadsdk.adcore.ad.reward_download.view.TaskAdapter;

import task.RewardTask;

public final class TaskItemClickListenerAlt implements View.OnClickListener {
    public final TaskAdapter adapter;
    public final RewardTask task;

    public TaskItemClickListenerAlt(TaskAdapter adapter, RewardTask task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        TaskAdapter adapter = this.adapter;
        RewardTask task = this.task;
        TaskAdapter.ActionHandler listener = adapter.actionHandler;
        if (listener != null) {
            ((TaskActionHandler) listener).handleAction(task);
        }
    }
}
