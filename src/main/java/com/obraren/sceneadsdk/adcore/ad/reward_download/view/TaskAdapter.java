package com.obraren.sceneadsdk.adcore.ad.reward_download.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import reward.download.ui.TaskItemClickListener;
import reward.download.ui.TaskItemClickListenerAlt;
import task.RewardTask;

/** The rows of TaskDialog: a task's name and its action (install, open, downloading); a tap hands the task to actionHandler. */
public class TaskAdapter extends BaseAdapter {
    public final Context context;
    public final List<RewardTask> tasks;
    public ActionHandler actionHandler;

    public TaskAdapter(Context context, List<RewardTask> tasks) {
        this.context = context;
        this.tasks = tasks;
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public RewardTask getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RewardTask task = getItem(position);
        LinearLayout row = new LinearLayout(context);
        TextView name = new TextView(context);
        name.setText(task.getName());
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView action = new TextView(context);
        action.setText(task.getState() == -2 ? "安装" : task.getState() > 0 ? "打开" : "下载中");
        action.setOnClickListener(new TaskItemClickListener(this, task));
        row.addView(action);
        row.setOnClickListener(new TaskItemClickListenerAlt(this, task));
        return row;
    }

    /** Acts on a tapped task. */
    public interface ActionHandler {
        void handleAction(RewardTask task);
    }

    /** The dialog that holds the list. */
    public interface Host {
    }
}
