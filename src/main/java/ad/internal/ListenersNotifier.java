/*
 * Gives every registered listener of the TaskDownloadManager the current download tasks. When run,
 * the map's values are copied into one new LinkedList that all listeners share.
 */
package ad.internal;

import java.util.LinkedList;

/**
 * 通知监听器任务列表发生变化
 */
public final class ListenersNotifier implements Runnable {

    public final TaskDownloadManager holder;

    public ListenersNotifier(TaskDownloadManager manager) {
        this.holder = manager;
    }

    @Override
    public final void run() {
        TaskDownloadManager manager = this.holder;
        LinkedList list = new LinkedList<>(manager.appDownloadTasks.values());
        for (ListLoadCallback listener : manager.listeners) {
            listener.onListLoaded(list);
        }
    }
}
