// Stand-in for the game SDK's (com.cmcm.cmgame) list of recommended games in the quit dialog.
package com.cmcm.cmgame;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.home.holder.GameRecommendAdapter;

import java.util.List;

public class GameRecommendView extends RecyclerView {
    public final GameRecommendAdapter adapter = new GameRecommendAdapter();

    public GameRecommendView(Context context) {
        this(context, RecyclerView.VERTICAL);
    }

    protected GameRecommendView(Context context, int orientation) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context, orientation, false));
        setAdapter(adapter);
    }

    public void setShowData(List<String> gameIds) {
        adapter.gameIds.clear();
        adapter.gameIds.addAll(gameIds);
        adapter.notifyDataSetChanged();
    }

    public void setGameStartListener(GameRecommendAdapter.OnGameClickListener listener) {
        adapter.listener = listener;
    }
}
