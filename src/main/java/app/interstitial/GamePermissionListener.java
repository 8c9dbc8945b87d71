/*
 * Serves as a permission-request callback that captures the context, game info and report callback
 * given at construction. It defines no methods of its own, so the three fields are its whole state
 * and are fixed once set.
 */
package app.interstitial;

import android.content.Context;

import com.cmcm.cmgame.activity.PermissionRequestActivity;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import app.report.HpReporter;

public final class GamePermissionListener implements PermissionRequestActivity.PermissionCallback
{
	public final Context context;

	public final GameInfo gameInfo;

	public final HpReporter.ReportCallback callback;

	public GamePermissionListener(final Context context, final GameInfo gameInfo,
			final HpReporter.ReportCallback callback)
	{
		this.context = context;
		this.gameInfo = gameInfo;
		this.callback = callback;
	}
}
