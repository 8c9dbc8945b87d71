/*
 * Binder stub that passes download task events, with their BaseException and code, unchanged from
 * a remote process to a local TaskEventListener; the handler runs on whichever thread delivers the
 * binder call.
 */
package download.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.exception.BaseException;

import download.ITaskEventListener;
import download.TaskEventListener;
import download.model.AdStatsEvent;

public final class TaskEventProxy extends ITaskEventListener.Stub {

    public final TaskEventListener handler;

    public TaskEventProxy(TaskEventListener handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void onEvent(AdStatsEvent event, BaseException err, int code) throws RemoteException {
        handler.onEvent(event, err, code);
    }
}
