package download;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Binder side of a progress listener across processes. */
public interface IProgressListener extends IInterface {
    boolean onProgress(long current, long total, IProgressHandle handle) throws RemoteException;
    abstract class Stub extends Binder implements IProgressListener {
        public Stub() {
            attachInterface(this, "download.IProgressListener");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
