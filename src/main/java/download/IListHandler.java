package download;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/** Binder side of a URL list handler across processes. */
public interface IListHandler extends IInterface {
    void onList(List<String> urls) throws RemoteException;

    boolean shouldHandle() throws RemoteException;
}
