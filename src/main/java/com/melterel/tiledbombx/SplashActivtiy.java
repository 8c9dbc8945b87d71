package com.melterel.tiledbombx;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.melterel.tiledbombx.mgr.AdManager;

/**
 * The launcher: shows the splash ad over the splash background, then AdManager enters the game.
 */
public class SplashActivtiy extends Activity {
    private FrameLayout mFrameLayout;
    private View background;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        background = findViewById(R.id.splash_background);
        mFrameLayout = findViewById(R.id.splash_ad_container);
        AdManager.ShowSplashVideoAd(getString(R.string.start_splash_ad_id), this);
    }

    /** The container the splash ad goes into. */
    public FrameLayout getMFrameLayout() {
        return mFrameLayout;
    }

    /** Hides the splash background once the ad is about to show. */
    public void SetBKInvisible() {
        background.setVisibility(View.INVISIBLE);
    }
}
