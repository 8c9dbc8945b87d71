/*
 * Process-wide tracker for app-download reward tasks. It stores tasks by key, notifies registered
 * listeners on the main thread, and sends a statistics event on each state change. When the app
 * returns to the foreground, it may prompt about finished downloads. The constructor registers a
 * package-added receiver and EventBus subscription, so creating the singleton starts both. Task
 * maps, listeners and prompt counts are read and written while holding this object's monitor.
 */
package ad.internal;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.reward_download.view.TaskDialog;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.model.event.NotifyChangeForegroundEvent;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import task.RewardTask;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import task.thread.ThreadUtils2;

public class TaskDownloadManager {

    /**
     * volatile so the double-checked lazy creation in getInstance publishes a fully built object.
     */
    public static volatile TaskDownloadManager instance;


    public static TaskDownloadManager getInstance() {
        if (instance == null) {
            synchronized (TaskDownloadManager.class) {
                // 双重校验防止线程安全问题
                if (instance == null) {
                    instance = new TaskDownloadManager();
                }
            }
        }
        return instance;
    }

    public Map<String, EmptyHolder> downloadTasks = new HashMap<>();
    /**
     * 应用下载任务
     */
    public Map<String, RewardTask> appDownloadTasks = new HashMap<>();
    public List<EventListener> pendingPlans = new LinkedList<>();
    /**
     * 监听器列表
     */
    public List<ListLoadCallback> listeners = new LinkedList<>();
    /**
     * 应用切回前台时各任务已弹窗的次数
     */
    public Map<String, Integer> foregroundPromptCounts = new HashMap<>();

    public TaskDownloadManager() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // Package-added broadcasts carry a package: data URI, so without this scheme the filter
        // would never match.
        filter.addDataScheme("package");
        SceneAdSdk.getApplication().registerReceiver(new TaskInstallReceiver(), filter);
        // Required for handleChangeForeground to receive events.
        EventBus.getDefault().register(this);
    }

    /**
     * Null is ignored. A listener already present by equals is not added twice, and no notifier is
     * posted for it.
     */
    public void addListener(ListLoadCallback listener) {
        if (listener != null) {
            synchronized (this) {
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                    // Each newly added listener triggers a ListenersNotifier post to the main
                    // thread.
                    ThreadUtils2.postMain(new ListenersNotifier(this), true);
                }
            }
        }
    }

    /** Adds or replaces a task under its key; list listeners hear the new list on the main thread. */
    public void addTask(RewardTask task) {
        // A task with the same key replaces the earlier entry.
        synchronized (this) {
            appDownloadTasks.put(task.getKey(), task);
        }
        ThreadUtils2.postMain(new ListenersNotifier(this), true);
    }

    //更新应用任务状态
    public final void updateTaskState(String key, int state) {
        synchronized (this) {
            // An unknown key is a no-op: no notification and no statistic.
            RewardTask task = appDownloadTasks.get(key);
            if (task != null) {
                task.setState(state);
                // Only this task is posted, through ListenerNotifyTask, not the whole list.
                ThreadUtils2.postMain(new ListenerNotifyTask(this, task), true);

                //上报统计
                String state_ = "开始下载";
                // -2 maps to the download-finished label, 1 to installed, 2 to app-opened; any
                // other state keeps the default download-started label.
                switch (state) {
                    case -2:
                        state_ = "下载完成";
                        break;
                    case 2:
                        state_ = "打开应用完成";
                        break;
                    case 1:
                        state_ = "安装完成";
                        break;
                    default:
                }
                String taskName = task.getName();
                HashMap<String, String> map = new HashMap<>();
                map.put("task_name", taskName);
                map.put("task_state", state_);
                StatisticsManager.getIns(SceneAdSdk.getApplication()).doStatistics("guide_download_task", map);
            }
        }
    }



    //收到前后台切换的通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChangeForeground(NotifyChangeForegroundEvent event) {
        if (event == null) {
            return;
        }
        //切回前台时，对已下载完成的任务弹窗提示，每个任务最多两次
        if (event.getWhat() == 1) {
            synchronized (this) {
                Activity activity = SceneAdSdk.getTopActivity();
                if (activity != null) {
                    Collection<RewardTask> tasks;
                    // Re-entering the same monitor is allowed. values() is a live view, iterated
                    // here while the lock is held.
                    synchronized (this) {
                        tasks = appDownloadTasks.values();
                    }
                    if (tasks != null) {
                        for (RewardTask task : tasks) {
                            if (task.getState() == -2 && !TextUtils.isEmpty(task.getKey())) {
                                // Counts are kept per task key; a missing entry counts as 0.
                                Integer count = foregroundPromptCounts.get(task.getKey());
                                if (count == null) {
                                    count = 0;
                                }
                                // For example, on the first return count is 0, so a dialog is
                                // shown and 1 stored; the second shows and stores 2; from the
                                // third on the task is skipped.
                                if (count < 2) {
                                    TaskDialog promptDialog = new TaskDialog(activity);
                                    promptDialog.show();
                                    count++;
                                    foregroundPromptCounts.put(task.getKey(), count);
                                    // Returns after one dialog, so each foreground event shows at
                                    // most one prompt.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
