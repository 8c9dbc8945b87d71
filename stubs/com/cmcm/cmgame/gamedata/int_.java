// Stand-in for the game SDK's (com.cmcm.cmgame) game-center list adapter: the games (type 2; a node without a game is a
// title row, type 1).
package com.cmcm.cmgame.gamedata;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.gamedata.bean.GameClassifyNode;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import app.config4.GameDataManager;
import app.game.GameItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class int_ extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<GameClassifyNode> nodes = new ArrayList<>();

    /** Lists the game center's games. */
    public void fill() {
        nodes.clear();
        List<GameInfo> games = GameDataManager.getGameList();
        for (int i = 0; games != null && i < games.size(); i++) {
            GameClassifyNode node = new GameClassifyNode();
            node.setGameInfo(games.get(i));
            nodes.add(node);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return nodes.get(position).getGameInfo() == null ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        return nodes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GameClassifyNode node = nodes.get(position);
        ((TextView) holder.itemView).setText(node.getGameInfo() == null ? node.getCategoryId() : node.getGameInfo().getName());
        // A game card opens its game (the SDK's card click).
        holder.itemView.setOnClickListener(node.getGameInfo() == null ? null : new GameItemClickListener(new for_.a_2(), position, node.getGameInfo()));
    }
}
