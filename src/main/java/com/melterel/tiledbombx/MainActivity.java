package com.melterel.tiledbombx;

import android.app.Activity;
import android.os.Bundle;

import com.melterel.tiledbombx.mgr.AdManager;
import com.melterel.tiledbombx.mgr.CoinManager;

import engine.GameEngine;

/**
 * Hosts the game: the engine calls the mgr statics, and gets their results through SendToGame.
 */
public class MainActivity extends Activity {
    private static MainActivity mainActivity;

    public static MainActivity getMainActivity() {
        return mainActivity;
    }

    /** Hands an event and its payload to the game. */
    public static void SendToGame(String event, String payload) {
        GameEngine.sendMessage(event, payload);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = this;
        CoinManager.getInstance().init(this);
    }

    @Override
    protected void onDestroy() {
        AdManager.onDestroy();
        CoinManager.getInstance().onDestroy();
        if (mainActivity == this) {
            mainActivity = null;
        }
        super.onDestroy();
    }
}
