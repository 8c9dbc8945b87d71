// Stand-in for the game SDK's (com.cmcm.cmgame) horizontal panel of recommended games in the quit dialog.
package com.cmcm.cmgame;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class QuitRecommendPanel extends GameRecommendView {
    public QuitRecommendPanel(Context context) {
        super(context, RecyclerView.HORIZONTAL);
    }
}
