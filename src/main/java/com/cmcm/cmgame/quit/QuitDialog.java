/*
 * Shows the confirmation dialog when a player leaves a game. It offers quit and cancel buttons, a
 * strip of recommended games in list or horizontal form, and a feed ad when the config switch
 * allows it, reusing the ad loader kept in the shared ad manager. Showing, quitting and cancelling
 * are each reported through QuitStats with the dialog type and game id. Every button click
 * dismisses the dialog, which releases the ad manager, and only the quit button calls back into
 * the host.
 */
package com.cmcm.cmgame.quit;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.cmcm.cmgame.AdLoader2;
import com.cmcm.cmgame.AdManager;
import com.cmcm.cmgame.GameRecommendView;
import com.cmcm.cmgame.QuitRecommendPanel;
import com.cmcm.cmgame.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.game.GameDataUtils;

import text.TextBuilder;

import listener.HorizontalStartListener;
import listener.ListStartListener;

import app.report.QuitStats;

/**
 * 游戏退出弹窗
 */
public class QuitDialog extends Dialog implements View.OnClickListener {
    public interface QuitListener {
        void doQuit();
    }

    public TextView cancelButton;
    public TextView quitButton;
    public ImageView closeButton;
    public ViewGroup recommendLayout;
    public TextView recommendTip;
    // 逃离弹窗类型 1：列表式 2：横划模板
    public int type = 1;
    /**
     * Holds its own copy of the ids passed in, so later changes to the caller's list do not reach
     * the recommendation view.
     */
    public List<String> gameIds = new ArrayList<>();
    public QuitListener listener = null;

    public ViewGroup adContainer;
    public String gameId = "";
    public String source = "";

    public QuitDialog(Context context, int type, List<String> gameIds, String gameId, String source, QuitListener listener) {
        super(context, android.R.style.Theme_Dialog);
        // Any type other than 1 or 2 leaves the list layout (1) in place.
        if (type == 1 || type == 2) {
            this.type = type;
        }
        if (gameIds != null && !gameIds.isEmpty()) {
            this.gameIds.addAll(gameIds);
        }
        this.listener = listener;
        this.gameId = gameId;
        this.source = source;
    }

    @Override
    public void dismiss() {
        // Releases the shared ad manager on every dismiss, including the one that each button
        // click triggers.
        AdManager.getInstance().release();
        super.dismiss();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The close button matches neither branch, so it only dismisses, with no stats report and
        // no quit callback.
        if (v.getId() == R.id.cmgame_sdk_tv_quit_btn) {
            new QuitStats().report((byte) 3, (byte) type, gameId);
            if (listener != null) {
                listener.doQuit();
            }
        } else if (v.getId() == R.id.cmgame_sdk_tv_cancel_btn) {
            new QuitStats().report((byte) 4, (byte) type, gameId);
        }
        // Dismissing runs after doQuit, so the host's quit handling starts while the dialog is
        // still showing.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.cmgame_sdk_dialog_game_quit);
        cancelButton = findViewById(R.id.cmgame_sdk_tv_cancel_btn);
        quitButton = findViewById(R.id.cmgame_sdk_tv_quit_btn);
        closeButton = findViewById(R.id.cmgame_sdk_iv_close_btn);
        
        recommendLayout = findViewById(R.id.cmgame_sdk_game_recommend_layout);
        recommendTip = findViewById(R.id.cmgame_sdk_tv_tv_recommend_tip);

        ViewGroup recommendView = null;
        // Type 1 builds the vertical list view and type 2 the horizontal panel, each with its own
        // start listener tied to this dialog. Because the constructor accepts only these two
        // values, the default case is not reached.
        switch (type) {
            case 1:
                GameRecommendView t = new GameRecommendView(getContext());
                recommendView = t;
                t.setShowData(gameIds);
                t.setGameStartListener(new ListStartListener(this));
                break;
            case 2:
                QuitRecommendPanel h = new QuitRecommendPanel(getContext());
                recommendView = h;
                h.setShowData(gameIds);
                h.setGameStartListener(new HorizontalStartListener(this));
                break;
            default:
                break;
        }

        if (recommendView != null) {
            recommendLayout.addView(recommendView);
        }
        recommendTip.setText(Html.fromHtml(getContext().getResources().getString(R.string.cmgame_sdk_label_game_recommend)));

        // 设置弹窗按钮背景和文字颜色
        Resources resources = getContext().getResources();
        cancelButton.setBackgroundDrawable(ResourcesCompat.getDrawable(resources, R.drawable.cmgame_sdk_bg_quit_cancel_2_selector, null));
        quitButton.setBackgroundDrawable(ResourcesCompat.getDrawable(resources, R.drawable.cmgame_sdk_bg_quit_confirm_2_selector, null));
        cancelButton.setTextColor(ContextCompat.getColor(getContext(), R.color.cmgame_sdk_game_yellow));
        quitButton.setTextColor(ContextCompat.getColor(getContext(), R.color.cmgame_sdk_game_red));

        // 信息流广告：开关打开时加载或展示
        adContainer = findViewById(R.id.cmgame_sdk_ad_container);
        AdManager adManager = AdManager.getInstance();
        if (!(Boolean) GameDataUtils.getConfig("", "game_end_feed_ad_switch", Boolean.TRUE)) {
            Log.i("gamesdk_ttFeedAdM", "showAd switch is off");
        } else {
            // A loader the ad manager already holds is reused to show its ad in this container.
            // Otherwise a new loader is created only when a feed ad code id is configured; it is
            // stored on the manager for later dialogs and given this container, game id and source
            // before loading. With an empty code id no ad is requested.
            AdLoader2 adLoader = adManager.adLoader;
            if (adLoader == null) {
                String codeId = GameDataUtils.getFeedAdCodeId();
                if (!TextUtils.isEmpty(codeId)) {
                    AdLoader2 newLoader = new AdLoader2(codeId);
                    adManager.adLoader = newLoader;
                    TextBuilder.log(TextBuilder.start("loadAndShowAd mCodeId:"), newLoader.codeId, "gamesdk_ttFeedAd");
                    newLoader.container = adContainer;
                    newLoader.gameId = gameId;
                    newLoader.gameSource = source;
                    newLoader.loadAd(true);
                }
            } else {
                adLoader.showAd(adContainer, gameId, source);
            }
        }
        cancelButton.setOnClickListener(this);
        quitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        // The attributes are set after super.show(), which creates the dialog on its first show,
        // so the window and content exist when they are changed.
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Width is 83% of the screen width, truncated: on a 1080 px wide screen, 1080 * 0.83 =
            // 896.4 gives 896 px. Height follows the content.
            layoutParams.width = (int) ((float) getContext().getResources().getDisplayMetrics().widthPixels * 0.83);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        // Reported on every show call, so showing the same dialog again counts again.
        new QuitStats().report((byte) 1, (byte) type, gameId);
    }
}
