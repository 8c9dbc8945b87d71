/*
 * Client-side proxy that writes the interface token, sends a transaction to the remote binder and
 * reads back the device id string.
 */
package app.deviceid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class IDeviceIdServiceProxy implements IDeviceIdService {
	public IBinder remote;
	
	public IDeviceIdServiceProxy(IBinder remote) {
		this.remote = remote;
	}
	
	public IBinder asBinder() {
		return this.remote;
	}
	
	public String getDeviceId() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		String result = null;
		try {
			data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
			this.remote.transact(1, data, reply, 0);
			// Rethrows any exception the remote side wrote, before the string is read.
			reply.readException();
			result = reply.readString();
		} finally {
			// Both parcels come from the shared pool and are returned here even when transact or
			// readException throws.
			reply.recycle();
			data.recycle();
		}
		return result;
	}
}
