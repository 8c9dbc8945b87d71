/*
 * Defines a Binder interface for reporting a finished download with an optional AdStatsEvent, in
 * the shape the Android AIDL tools produce. Stub is the receiving side: its onTransact reads the
 * call code and arguments from a Parcel and calls the subclass's onComplete or handleComplete.
 * Proxy is the calling side: it writes the same layout into a Parcel, sends it through
 * remote.transact and reads the reply. Both sides must agree on the descriptor, the codes and the
 * argument layout: interface token, then an int that is 1 when an event follows and 0 when it is
 * null, then the event's own parcel data.
 */
package download;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import download.model.AdStatsEvent;

public interface DownloadCompleteHandler extends IInterface {
    void onComplete(AdStatsEvent statsEvent) throws RemoteException;

    boolean handleComplete(AdStatsEvent statsEvent) throws RemoteException;

    abstract class Stub extends Binder implements DownloadCompleteHandler {
        /**
         * Interface token that Proxy writes before each call and Stub checks; both sides must use
         * the identical string or enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.depend.IDownloadCompleteAidlHandler";
        /**
         * Written as the 0 flag for a null event and as the false result of handleComplete.
         */
        public static final int defaultCode = 0;

        public Stub() {
            // Registering this object under DESCRIPTOR lets a queryLocalInterface lookup in the
            // same process return it directly instead of wrapping it in a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        // Transaction codes: 1 = onComplete, 2 = handleComplete
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            AdStatsEvent _arg1;
            switch (code) {
                // Answers the framework's descriptor query so a caller can check which interface
                // this Binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    // A leading 0 means the caller passed null; otherwise the event is rebuilt
                    // from the rest of the parcel.
                    _arg1 = data.readInt() != 0 ? AdStatsEvent.CREATOR.createFromParcel(data) : null;
                    onComplete(_arg1);
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    _arg1 = data.readInt() != 0 ? AdStatsEvent.CREATOR.createFromParcel(data) : null;
                    boolean _result = handleComplete(_arg1);
                    // The no-exception marker must come before the result, because Proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    // The result goes back as an int: true as 1, false as 0.
                    reply.writeInt(_result ? 1 : defaultCode);
                    return true;
                default:
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements DownloadCompleteHandler {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onComplete(AdStatsEvent statsEvent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (statsEvent != null) {
                        _data.writeInt(1);
                        statsEvent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(defaultCode);
                    }
                    // Code 1 must match the case in Stub.onTransact that calls onComplete.
                    boolean status = remote.transact(1, _data, _reply, 0);
                    if (!status) {
                        int code = Stub.defaultCode;
                    }
                    // Rethrows on this side any exception the remote side recorded in the reply.
                    _reply.readException();
                } finally {
                    // Parcels come from a shared pool, so both are returned in finally even when
                    // the call throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean handleComplete(AdStatsEvent statsEvent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (statsEvent != null) {
                        _data.writeInt(1);
                        statsEvent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(defaultCode);
                    }
                    boolean status = remote.transact(2, _data, _reply, 0);
                    if (!status) {
                        int code = Stub.defaultCode;
                    }
                    _reply.readException();
                    // Any nonzero int counts as true, matching Stub's 1/0 encoding.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }

    }
}
