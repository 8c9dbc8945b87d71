package event;

import android.view.View;

import com.cmcm.cmgame.home.holder.GameRecommendAdapter;

/** A recommended game's click: tells the list's listener which game was picked. */
public class GameClickListener implements View.OnClickListener {
    public final GameRecommendAdapter.GameViewHolder holder;
    public final GameRecommendAdapter.OnGameClickListener listener;
    public final String gameId;

    public GameClickListener(GameRecommendAdapter.GameViewHolder holder, GameRecommendAdapter.OnGameClickListener listener, String gameId) {
        this.holder = holder;
        this.listener = listener;
        this.gameId = gameId;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) listener.onGameClick(gameId);
    }
}
