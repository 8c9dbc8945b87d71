/*
 * Adapter for the horizontal recommended-games strip, showing one item per game id. Each id is
 * looked up in the game cache at bind time to fill the icon and name and to attach a click
 * listener that carries the id and the adapter's listener.
 */
package com.cmcm.cmgame.home.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

import app.game.GameDataUtils;

import app.cache.GameCache;

import event.GameClickListener;

// 退出弹窗中横划推荐游戏列表的适配器
public class GameRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read directly by getItemCount and onBindViewHolder, so after changing it the caller must
     * notify the adapter for the list to refresh.
     */
    public List<String> gameIds = new ArrayList<>();
    /**
     * Handed to each item's click listener at bind time, so setting it after items are bound only
     * affects items bound later.
     */
    public OnGameClickListener listener = null;

    public interface OnGameClickListener {
        void onGameClick(String gameId);
    }

    public static class GameViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public ImageView iconView;
        public TextView nameView;

        public GameViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.cmgame_sdk_icon_iv);
            nameView = itemView.findViewById(R.id.cmgame_sdk_name_tv);
        }

        public void bind(String id, OnGameClickListener l) {
            // An id missing from the cache clears the icon, name and click listener that a
            // recycled holder kept from its previous binding.
            GameInfo info = GameCache.getGameInfo(id);
            if (info != null) {
                GameDataUtils.loadImage(iconView.getContext(), info.getIconUrlSquare(), iconView);
                nameView.setText(info.getName());
                itemView.setOnClickListener(new GameClickListener(GameViewHolder.this, l, id));
            } else {
                iconView.setImageDrawable(null);
                nameView.setText("");
                itemView.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return gameIds.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder ignores viewType and always builds a
        // GameViewHolder.
        GameViewHolder viewHolder = (GameViewHolder) holder;
        viewHolder.bind(gameIds.get(position), listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cmgame_sdk_view_quit_game_for_horizontal, parent, false);
        return new GameViewHolder(v);
    }
}
