package com.obraren.sceneadsdk.adcore.ad.reward_download.view;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.internal.TaskDownloadManager;
import reward.download.ui.TaskActionHandler;
import reward.download.ui.TaskComparator;
import task.RewardTask;

/** The reward download tasks, by state then name; pointerView blinks to point at a downloaded task until one is acted on. */
public class TaskDialog extends Dialog {
    public final TaskAdapter adapter;
    public final TextView pointerView;

    @SuppressWarnings("unchecked")
    public TaskDialog(Context context) {
        super(context);
        List<RewardTask> tasks;
        synchronized (TaskDownloadManager.getInstance()) {
            tasks = new ArrayList<>(TaskDownloadManager.getInstance().appDownloadTasks.values());
        }
        Collections.sort(tasks, TaskComparator.INSTANCE);
        adapter = new TaskAdapter(context, tasks);
        adapter.actionHandler = new TaskActionHandler(this);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        pointerView = new TextView(context);
        pointerView.setText("\u2193");
        root.addView(pointerView);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        root.addView(list);
        setContentView(root);
        Animation blink = new AlphaAnimation(1f, 0.2f);
        blink.setDuration(500);
        blink.setRepeatCount(Animation.INFINITE);
        blink.setRepeatMode(Animation.REVERSE);
        pointerView.startAnimation(blink);
    }
}
