/*
 * Binder stub that passes progress from a remote process to a local ProgressListener and returns
 * the listener's boolean to the caller.
 */
package download.ipc;

import android.os.RemoteException;

import download.IProgressHandle;
import download.IProgressListener;
import download.ProgressListener;

public final class ProgressCallbackProxy extends IProgressListener.Stub {
    public final ProgressListener listener;

    public ProgressCallbackProxy(ProgressListener listener) {
        super();
        this.listener = listener;
    }


    @Override
    public boolean onProgress(long current, long total, IProgressHandle handle) throws RemoteException {
        // A null handle stays null; otherwise it is wrapped in a ProgressHandleProxy before it
        // reaches the listener.
        return listener.onProgress(current, total, handle == null ? null : new ProgressHandleProxy(handle));
    }
}
