package download;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.exception.BaseException;

import download.model.AdStatsEvent;
/** Binder side of a download task event listener across processes. */
public interface ITaskEventListener extends IInterface {
    void onEvent(AdStatsEvent event, BaseException err, int code) throws RemoteException;
    abstract class Stub extends Binder implements ITaskEventListener {
        public Stub() {
            attachInterface(this, "download.ITaskEventListener");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
