/*
 * Receives the identifier service's answer for an OaidRequester. A supported supplier cancels the
 * pending timeout, passes the OAID to SceneAdSdk and posts attribution stage 3; otherwise error
 * 1008612 goes to the callback.
 */
package app.identity;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import attribution.AttributionManager;

public class OaidListener implements IIdentifierListener
{
	public final OaidRequester requester;

	public OaidListener(OaidRequester requester)
	{
		this.requester = requester;
	}

	@Override
	public void OnSupport(boolean isSupport, IdSupplier _supplier)
	{
		if (_supplier != null && _supplier.isSupported())
		{
			String oaid = _supplier.getOAID();
			if (requester.callback != null)
			{
				if (requester.handler != null)
				{
					// Removing the timeout first keeps OaidTimeoutTask from reporting an error
					// after a success.
					requester.handler.removeCallbacks(requester.timeoutTask);
					requester.timeoutTask = null;
					requester.handler = null;
				}
				if (requester.callback != null)
				{
					SceneAdSdk.oaid(oaid);
					LogUtils.logw(null, "oaid : " + oaid);
					AttributionManager.getInstance().postStage(3);
				}
				LogUtils.loge(null, "获取OAID成功：" + oaid);
			}
		}
		else
		{
			// OaidTimeoutTask tests and clears the same callback under this lock, so at most one
			// of the two reports the error.
			synchronized (requester)
			{
				if (requester.callback != null)
				{
					((OaidCallback) requester.callback).onError(1008612);
					// Told once: the timeout is removed and the callback cleared, so OaidTimeoutTask
					// does not report the error a second time.
					if (requester.handler != null)
					{
						requester.handler.removeCallbacks(requester.timeoutTask);
					}
					requester.callback = null;
				}
			}
		}
	}
}
