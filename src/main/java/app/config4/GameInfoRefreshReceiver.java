/*
 * Broadcast receiver that, for any intent, posts an AdapterRefreshTask to the main looper 400 ms
 * later, built from a field of the classify view it was given.
 */
package app.config4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.cmcm.cmgame.GameInfoClassifyView;
import com.cmcm.cmgame.gamedata.int_;

import app.game.AdapterRefreshTask;

public class GameInfoRefreshReceiver extends BroadcastReceiver {

    public final GameInfoClassifyView classifyView;

    public GameInfoRefreshReceiver(final GameInfoClassifyView view) {
        this.classifyView = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int_ adapter = this.classifyView.a;
        // Runs on the main thread whatever thread delivers the broadcast; each broadcast posts its
        // own delayed task and does not cancel earlier ones.
        new Handler(Looper.getMainLooper()).postDelayed(new AdapterRefreshTask(adapter), 400L);
    }
}
