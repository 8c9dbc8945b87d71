// Stand-in for the game SDK's (com.cmcm.cmgame) game-center grid: the games in 3 columns, redrawn when game data or the
// recently played games change.
package com.cmcm.cmgame;

import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.gamedata.int_;

import app.config4.GameInfoRefreshReceiver;
import app.config4.GameListRemoteUpdateReceiver;
import app.config4.GridSpanSizeLookup;
import app.config4.TabsRemoteUpdateReceiver;

public class GameInfoClassifyView extends RecyclerView {
    public final int_ a = new int_();
    public int redraws;

    public GameInfoClassifyView(Context context) {
        super(context);
        GridLayoutManager layout = new GridLayoutManager(context, 3);
        layout.setSpanSizeLookup(new GridSpanSizeLookup(this));
        setLayoutManager(layout);
        a.fill();
        setAdapter(a);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        manager.registerReceiver(new GameInfoRefreshReceiver(this), new IntentFilter("cmgamesdk_notifychange"));
        manager.registerReceiver(new GameListRemoteUpdateReceiver(this), new IntentFilter("cmgamesdk_game_info_update"));
        manager.registerReceiver(new TabsRemoteUpdateReceiver(this), new IntentFilter("cmgamesdk_classify_tabs_update"));
    }

    /** Redraws the grid with the current data. */
    public static void e(GameInfoClassifyView view) {
        view.redraws++;
        view.a.fill();
        view.a.notifyDataSetChanged();
    }
}
