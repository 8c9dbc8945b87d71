package com.obraren.sceneadsdk.adcore.ad.loader.bqgame;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obraren.sceneadsdk.R;

import app.redpacket.ExtraRewardClickListener;

/** Tells the user that red packets give an extra reward; its close button hides it through the listener. */
public class BqGameExtraRewardGuideView extends LinearLayout {
    public ExtraRewardGuideCallback listener;

    public BqGameExtraRewardGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.bqgame_extra_reward_close).setOnClickListener(new ExtraRewardClickListener(this));
    }

    /** Who handles the guide being closed. */
    public interface ExtraRewardGuideCallback {
    }
}
