// Stand-in for the game SDK's (com.cmcm.cmgame) game-center list adapter: a title row (type 1) per category,
// then its games (type 2).
package com.cmcm.cmgame.gamedata;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.gamedata.bean.GameClassifyNode;

import java.util.ArrayList;
import java.util.List;

public class int_ extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<GameClassifyNode> nodes = new ArrayList<>();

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
    }
}
