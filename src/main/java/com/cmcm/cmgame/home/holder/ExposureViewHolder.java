/*
 * Base for home-list holders that report a game card's exposure once it is really on screen. Each
 * holder registers a listener with the shared exposure manager, and the manager's checks call
 * reportExposure. That method tests the item view and its ancestors for visibility and on-screen
 * area, then sends a click-event report and, when the subclass asks, queues a batched event in the
 * shared reporter. Subclasses supply the report fields through the abstract getters, and
 * reportable stops one holder from reporting twice.
 */
package com.cmcm.cmgame.home.holder;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import event.ExposureManager;

import app.report.ClickEventReporter;
import app.report.HpReporter;

public abstract class ExposureViewHolder extends RecyclerView.ViewHolder {
    public GameInfo gameInfo;
    /**
     * Cleared after the first report is sent; while false, reportExposure does nothing.
     */
    public boolean reportable = true;

    public ExposureViewHolder(@NonNull View itemView) {
        super(itemView);
        ExposureManager manager = ExposureManager.Holder.INSTANCE;
        ExposureManager.Listener listener = new ExposureManager.Listener() {
            @Override
            public void onExposureCheck() {
                reportExposure();
            }
        };
        synchronized (manager) {
            if (!manager.listeners.contains(listener)) {
                manager.listeners.add(listener);
            }
        }
    }

    public void reportExposure() {
        if (gameInfo != null && reportable) {
            boolean picVisible = false;
            View view = itemView;
            boolean viewAvailable =
                    view != null && view.getVisibility() == View.VISIBLE && view.getParent() != null;
            if (viewAvailable) {
                View check = view;
                // Climbs at most five ancestors, and any one that is not VISIBLE hides the item.
                // Once a parent is no longer a View, such as the view root, the remaining passes
                // change nothing.
                int deep = 5;
                for (int i = 0; i < deep; i++) {
                    if (check != null && check.getParent() instanceof View) {
                        check = (View) check.getParent();
                        // 任一上层父布局不可见时视为未曝光
                        if (check != null && check.getVisibility() != View.VISIBLE) {
                            viewAvailable = false;
                            break;
                        }
                    }
                }
                if (viewAvailable) {
                    Rect rect = new Rect();
                    // When getGlobalVisibleRect returns false the view is fully clipped, so
                    // picVisible stays false and nothing is reported.
                    if (view.getGlobalVisibleRect(rect)) {
                        double visibleArea = rect.height() * rect.width();
                        double minExposureVisible = 0.8F;
                        // At least 80% of the view's own area must be on screen. Example: a
                        // 200x100 view needs 16000 visible pixels, so a rect of 200x80 passes and
                        // 200x79 (15800) does not.
                        picVisible = visibleArea >= view.getHeight() * view.getWidth() * minExposureVisible;
                    }
                }
            }
            if (picVisible) {
                ClickEventReporter reporter = new ClickEventReporter();
                String name = gameInfo.getName();
                int cardStyle = getCardStyle();
                int cardIndex = getCardIndex();
                String gameType = ClickEventReporter.joinTags(gameInfo.getTypeTagList());
                String themeName = getThemeName();
                int themeStyle = getThemeStyle();
                int gameState = getGameState();
                int mainStyle = getMainStyle();
                int page = getPage();
                reporter.setAction(6);
                reporter.put("gamename", name);
                // Style and index are narrowed to short, so values outside its range wrap.
                reporter.setCardStyle((short) cardStyle);
                reporter.setCardIndex((short) cardIndex);
                reporter.put("game_type", gameType);
                reporter.put("theme_name", themeName);
                reporter.params.put("theme_style", String.valueOf(themeStyle));
                reporter.params.put("game_state", String.valueOf(gameState));
                reporter.params.put("main_style", String.valueOf(mainStyle));
                reporter.params.put("page", String.valueOf(page));
                reporter.report();
                if (isHpReport()){
                    HpReporter hpReporter = HpReporter.HpReporterHolder.INSTANCE;
                    String gameId = gameInfo.getGameId();
                    ArrayList<String> typeTagList = gameInfo.getTypeTagList();
                    String hpThemeName = getThemeName();
                    String sourceTag = getSourceTag();
                    int hpCardStyle = getCardStyle();
                    int hpCardIndex = getCardIndex();
                    // 合并 3 秒内的曝光事件后统一上报
                    hpReporter.handler.removeCallbacks(hpReporter.flushTask);
                    JSONObject event = hpReporter.buildEvent("view", gameId, typeTagList, "hp_list", hpThemeName, sourceTag, hpCardStyle, hpCardIndex);
                    if (hpReporter.events == null) {
                        hpReporter.events = new JSONArray();
                    }
                    hpReporter.events.put(event);
                    // Together with the removeCallbacks above, reposting delays the flush until 3
                    // s after the last queued event, so events that arrive within that window go
                    // out as one batch.
                    hpReporter.handler.postDelayed(hpReporter.flushTask, 3000L);
                }
                // Set only after a report is sent, so a holder that is not yet 80% visible keeps
                // being checked on later exposure passes.
                reportable = false;
            }
        }
    }

    /**
     * Report fields supplied per card type. Card style and index go to both reports, and
     * isHpReport decides whether the batched event is queued.
     */
    public abstract String getThemeName();
    public abstract int getMainStyle();
    public abstract int getThemeStyle();
    public abstract int getGameState();
    public abstract int getCardStyle();
    public abstract int getCardIndex();
    public abstract int getPage();
    public abstract boolean isHpReport();
    public abstract String getSourceTag();
}
