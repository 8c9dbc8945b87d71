package download;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Binder side of a JSON callback across processes. */
public interface IJsonCallback extends IInterface {
    void onJson(String data) throws RemoteException;

    int[] getIds() throws RemoteException;

    String getTag() throws RemoteException;
    abstract class Stub extends Binder implements IJsonCallback {
        public Stub() {
            attachInterface(this, "download.IJsonCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
