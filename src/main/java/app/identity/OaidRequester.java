package app.identity;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.deviceid.SamsungDeviceIdProvider;
import app.service.IDownloadTask;
import device.oaid.OaidProvider;
import oaid.OaidSupplier;

/**
 * The callback must also implement OaidCallback, since the timeout and the listener cast it to
 * report errors.
 */
public class OaidRequester
{
	public Callback2 callback;
	public Handler        handler;
	public Runnable       timeoutTask;

	public interface Callback2
	{
	}

	public OaidRequester(Callback2 cb)
	{
		this.callback = cb;
	}

	/**
	 * Reads the OAID from this maker's id service on a worker thread (Huawei/Honor: setting or HMS;
	 * Samsung: its id service; others: the system IdProvider). OaidListener takes the answer; after
	 * TIMEOUT_MS without one, OaidTimeoutTask reports the error.
	 */
	public static final long TIMEOUT_MS = 5000L;

	public void request(Context context)
	{
		handler = new Handler(Looper.getMainLooper());
		timeoutTask = new OaidTimeoutTask(this);
		handler.postDelayed(timeoutTask, TIMEOUT_MS);
		OaidResult result = new OaidResult(new OaidListener(this));
		String maker = Build.MANUFACTURER.toUpperCase();
		IDownloadTask provider = maker.contains("HUAWEI") || maker.contains("HONOR") ? new OaidProvider(context, result)
				: maker.contains("SAMSUNG") ? new SamsungDeviceIdProvider(context, result) : new OaidSupplier(context);
		new Thread(() -> {
			provider.setCallback(result);
			if (provider instanceof OaidSupplier)
			{
				result.onResult(provider.isReady(), provider);
			}
		}).start();
	}
}
