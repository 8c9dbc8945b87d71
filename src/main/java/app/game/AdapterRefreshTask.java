package app.game;

import com.cmcm.cmgame.gamedata.int_;

/** Redraws the game list's adapter. */
public class AdapterRefreshTask implements Runnable {
    public final int_ adapter;

    public AdapterRefreshTask(int_ adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
