package ad.internal;

import java.util.List;

/** Hears TaskDownloadManager's task list whenever it changes (also named TaskListListener). */
public interface ListLoadCallback {
    void onListLoaded(List list);
}
