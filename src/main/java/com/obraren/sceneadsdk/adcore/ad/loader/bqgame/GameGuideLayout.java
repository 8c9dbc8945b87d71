package com.obraren.sceneadsdk.adcore.ad.loader.bqgame;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.view.ViewDragHelper;

import ad.stats.ModuleInfo;
import app.redpacket.ProgressAnimatorListener;
import app.redpacket.RedPacketDragCallback;
import app.redpacket.RedPacketPresenter;
import app.redpacket.RedPacketProgressPresenter;
import app.redpacket.RedPacketView;
import app.redpacket.RewardAnimationListener;

/**
 * Laid over the game's screen by GameGuideShower: the red packet that fills while the user plays.
 * Each touch on the game (passed on to it) runs the bar on; a full bar adds a red packet
 * (ProgressAnimatorListener); touching and dragging the packet opens one (RedPacketDragCallback).
 */
public class GameGuideLayout extends FrameLayout implements RedPacketView {
    /** How far one touch runs the bar (of 100), and in how long. */
    public static final float PLAY_STEP = 10f;
    public static final long PLAY_MILLIS = 10000L;

    public final ModuleInfo moduleInfo;
    public final View redPacket;
    public final ProgressBar progressBar;
    public final TextView countText;
    public final ViewDragHelper dragHelper;
    public RedPacketPresenter presenter;

    public GameGuideLayout(Activity activity, ModuleInfo moduleInfo) {
        super(activity);
        this.moduleInfo = moduleInfo;
        LayoutInflater.from(activity).inflate(R.layout.scenesdk_game_guide_layout, this);
        redPacket = findViewById(R.id.game_guide_red_packet);
        progressBar = findViewById(R.id.game_guide_progress);
        countText = findViewById(R.id.game_guide_count);
        dragHelper = new ViewDragHelper(redPacket);
        dragHelper.stateListener = new RedPacketDragCallback(this);
        presenter = new RedPacketProgressPresenter(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        RedPacketProgressPresenter p = (RedPacketProgressPresenter) presenter;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && p.redPacketAvailable && p.obtainableCount > 0
                && !p.animating && !p.submitting) {
            p.animating = true;
            p.progress = 0;
            p.animator = ValueAnimator.ofFloat(0f, PLAY_STEP).setDuration(PLAY_MILLIS);
            p.animator.addUpdateListener(new ProgressAnimatorListener(p));
            p.animator.addListener(new RewardAnimationListener(p));
            p.animator.start();
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RedPacketProgressPresenter p = (RedPacketProgressPresenter) presenter;
        if (p.animator != null) p.animator.cancel();
    }

    @Override
    public void setProgress(float progress) {
        progressBar.setProgress((int) progress);
    }

    @Override
    public void setEnable(boolean enable) {
        redPacket.setVisibility(enable ? VISIBLE : GONE);
    }

    @Override
    public void updateRewardCount(int count) {
        countText.setText(String.valueOf(count));
        countText.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    @Override
    public ModuleInfo getAdPath() {
        return moduleInfo;
    }
}
