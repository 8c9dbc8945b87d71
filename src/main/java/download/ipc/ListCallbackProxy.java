/*
 * Local ListHandler that forwards each call to a remote IListHandler binder, printing and
 * swallowing RemoteException.
 */
package download.ipc;

import android.os.RemoteException;

import download.IListHandler;
import download.ListHandler;

import java.util.List;

public final class ListCallbackProxy implements ListHandler {
    public final IListHandler remote;

    public ListCallbackProxy(IListHandler remote) {
        this.remote = remote;
    }


    @Override
    public void onList(List<String> urls) {
        try {
            remote.onList(urls);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean shouldHandle() {
        try {
            return remote.shouldHandle();
        } catch (RemoteException e) {
            // shouldHandle answers false when the remote call throws.
            e.printStackTrace();
        }
        return false;
    }
}
