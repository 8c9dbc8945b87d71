/*
 * Broadcast receiver that passes its classify view to GameInfoClassifyView.e only when the cached
 * tab info reports that it came from a remote source; any other broadcast is ignored.
 */
package app.config4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cmcm.cmgame.GameInfoClassifyView;

import app.cache.GameCache;

public class TabsRemoteUpdateReceiver extends BroadcastReceiver {

    public final GameInfoClassifyView classifyView;

    public TabsRemoteUpdateReceiver(final GameInfoClassifyView view) {
        this.classifyView = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (GameCache.classifyTabsInfo.isFromRemote()) {
            GameInfoClassifyView.e(this.classifyView);
        }
    }
}
