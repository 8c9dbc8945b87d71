/*
 * Binder interface whose one call returns the device id string from the remote service.
 */
package app.deviceid;

import android.os.IInterface;
import android.os.RemoteException;

public interface IDeviceIdService extends IInterface {
	String getDeviceId() throws RemoteException;
}
