/*
 * Shared state for one bind to the device-id service. DeviceIdConnection fills service and
 * releases bindLatch. reportResult then tells the connector whether the bind worked.
 */
package app.deviceid;

import android.content.Context;
import android.content.ServiceConnection;

import app.service.IRemoteService;

import java.util.concurrent.CountDownLatch;

public final class DeviceIdClient {
	public IDeviceIdService service = null;
	public IRemoteService connector;
	public Context context;
	
	/**
	 * Count of one, so a single onServiceConnected call releases the thread waiting on it.
	 */
	public CountDownLatch bindLatch = new CountDownLatch(1);
	public ServiceConnection connection;
	
	public DeviceIdClient() {
		this.connection = new DeviceIdConnection(this);
	}
	
	/**
	 * true calls register with the bound service and false calls connect. Any exception thrown by
	 * the connector is swallowed.
	 */
	public void reportResult(boolean result) {
		try {
			if (result) {
				this.connector.register(this.service);
			} else {
				this.connector.connect();
			}
		} catch (Throwable e) {

		}

	}
	
	public boolean isConnected() {
		return this.service != null;
	}
}
