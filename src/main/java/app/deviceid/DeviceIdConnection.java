/*
 * ServiceConnection that turns the binder from the device-id service into an IDeviceIdService and
 * stores it on the owning DeviceIdClient. It then counts down that client's bindLatch so the
 * thread waiting in setCallback can continue. A disconnect clears the stored service, which makes
 * isConnected false again.
 */
package app.deviceid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import java.util.concurrent.CountDownLatch;

public final class DeviceIdConnection implements ServiceConnection {
	
	public DeviceIdClient client;
	
	public DeviceIdConnection(DeviceIdClient client) {
		this.client = client;
	}
	
	public void onServiceConnected(ComponentName name, IBinder binder) {
		try {
			DeviceIdClient client = this.client;
			int version = IDeviceIdServiceStub.version;
			IDeviceIdService service;
			if (binder == null) {
				service = null;
			} else {
				// A binder in the same process returns its own implementation; otherwise a proxy
				// wraps the remote binder and marshals each call across processes.
				IInterface iInterface = binder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
				if (iInterface != null && iInterface instanceof IDeviceIdService) {
					service = (IDeviceIdService)iInterface;
				} else {
					service = new IDeviceIdServiceProxy(binder);
				}
			}
			
			client.service = service;
			// Counted down only after service is set, so the waiter sees the service as soon as it
			// wakes.
			CountDownLatch bindLatcher = this.client.bindLatch;
			if (bindLatcher != null) {
				bindLatcher.countDown();
			}
			
		} catch (Throwable e) {
		}
		
	}
	
	public void onServiceDisconnected(ComponentName name) {
		this.client.service = null;
	}
}
