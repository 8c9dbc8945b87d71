package com.obraren.sceneadsdk.adcore.ad.loader.bqgame;

import android.app.Activity;
import android.os.Bundle;

import com.cmcm.cmgame.GameInfoClassifyView;

/** The mini-game hub: the game center's list, opened when no single game is asked for. */
public class BqGameActivity extends Activity {
    public GameInfoClassifyView gameList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameList = new GameInfoClassifyView(this);
        // the red-packet bar (BqGameFragment) over the list
        android.widget.FrameLayout root = new android.widget.FrameLayout(this);
        root.addView(gameList);
        setContentView(root);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new BqGameFragment()).commit();
        }
    }
}
