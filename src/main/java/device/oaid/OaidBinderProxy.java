/*
 * Calls the remote device-identifier service over a raw Binder transaction when the service lives
 * in another process.
 */
package device.oaid;

import android.os.IBinder;
import android.os.Parcel;

public final class OaidBinderProxy implements IOaidService {
    public IBinder remote;

    public OaidBinderProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final String getOaid() {
        // Any failure, including a remote exception rethrown by readException, leaves this empty
        // default, so callers get an empty string rather than an error; both parcels are recycled
        // on either path.
        String str = "";
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            this.remote.transact(1, obtain, obtain2, 0);
            obtain2.readException();
            str = obtain2.readString();
        } catch (Throwable th) {
            // do nothing
        }

        obtain2.recycle();
        obtain.recycle();
        return str;
    }
}
