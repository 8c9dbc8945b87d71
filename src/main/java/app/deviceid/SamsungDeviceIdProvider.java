/*
 * Looks up a device id through a bound system service and reports readiness to an IdCallback.
 * setCallback binds using the shared DeviceIdClient's connection and waits up to two seconds for
 * onServiceConnected. It then calls back through register on success or connect on failure.
 * Afterwards, getName reads the id over the binder while the client stays connected, and cancel
 * unbinds.
 */
package app.deviceid;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.callback.IdCallback;
import app.service.IDownloadTask;
import app.service.IRemoteService;

import java.util.concurrent.TimeUnit;

public final class SamsungDeviceIdProvider implements IDownloadTask, IRemoteService {
	public Context context;
	public IdCallback listener;
	
	public SamsungDeviceIdProvider(Context context, IdCallback listener) {
		this.context = context;
		this.listener = listener;
	}
	
	/**
	 * Failure path: reports false to the listener, together with this provider.
	 */
	public void connect() {
		IdCallback listener = this.listener;
		if (listener != null) {
			listener.onResult(false, this);
		}
	}
	
	/**
	 * Success path: the flag reported is the client's current connection state, not anything taken
	 * from the argument.
	 */
	public void register(IInterface iInterface) {
		IdCallback callback = this.listener;
		if (callback != null) {
			callback.onResult(DeviceIdHolder.client.isConnected(), this);
		}
	}
	
	public void setCallback(IdCallback listener) {
		DeviceIdClient deviceIdClient = DeviceIdHolder.client;
		Context context = this.context;
		try {
			// Set before binding so that reportResult below calls back into this provider.
			deviceIdClient.connector = this;
			deviceIdClient.context = context;
			Intent intent = new Intent();
			intent.setClassName("com.samsung.android.deviceidservice",
					"com.samsung.android.deviceidservice.DeviceIdService");
			if (context.bindService(intent, deviceIdClient.connection, Context.BIND_AUTO_CREATE)) {
				// 最多等待2秒连接完成
				deviceIdClient.bindLatch.await(2000L, TimeUnit.MILLISECONDS);
				// The timed await returns false on timeout instead of throwing, so the service
				// field is checked directly. If it is still null after two seconds, control falls
				// through to the failure report.
				if (deviceIdClient.service != null) {
					deviceIdClient.reportResult(true);
					return;
				}
			}
			deviceIdClient.reportResult(false);
		} catch (Throwable e) {
			// An exception from bindService, or an interrupt during the wait, also reports
			// failure.
			deviceIdClient.reportResult(false);
		}
	}
	
	public void cancel() {
		DeviceIdClient deviceIdClient = DeviceIdHolder.client;
		Context context = this.context;
		ServiceConnection connection = deviceIdClient.connection;
		if (connection != null && context != null) {
			context.unbindService(connection);
		}
	}
	
	public boolean isRunning() {
		return false;
	}
	
	public IBinder asBinder() {
		return null;
	}
	
	public boolean isReady() {
		return DeviceIdHolder.client.isConnected();
	}
	
	/**
	 * Returns an empty string instead of null in three cases: when the client is unbound, when the
	 * remote call throws, or when it returns null. Callers therefore never get null.
	 */
	public String getName() {
		if (!DeviceIdHolder.client.isConnected()) {
			return "";
		}
		DeviceIdClient deviceIdClient = DeviceIdHolder.client;
		String deviceId;
		try {
			IDeviceIdService service = deviceIdClient.service;
			if (service != null) {
				deviceId = service.getDeviceId();
			} else {
				deviceId = null;
			}
		} catch (RemoteException e) {
			deviceId = null;
		}
		if (deviceId == null) {
			return "";
		}
		return deviceId;
	}
}
