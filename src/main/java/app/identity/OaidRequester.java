package app.identity;

import android.os.Handler;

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
}
