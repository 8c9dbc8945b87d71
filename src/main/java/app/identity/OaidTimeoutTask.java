/*
 * Runs after the request timeout and, if no answer has cleared the callback yet, reports error
 * 1008612 once and clears the callback.
 */
package app.identity;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public final class OaidTimeoutTask implements Runnable
{
	public final OaidRequester requester;

	@Override
	public final void run()
	{
		synchronized (requester)
		{
			if (requester.callback != null)
			{
				((OaidCallback) requester.callback).onError(1008612);
				LogUtils.loge(null, "获取OAID超时");
				requester.callback = null;
			}
		}
	}

	public OaidTimeoutTask(OaidRequester requester)
	{
		this.requester = requester;
	}
}
