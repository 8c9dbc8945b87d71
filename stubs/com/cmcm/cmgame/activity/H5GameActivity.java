// Stand-in for the game SDK's (com.cmcm.cmgame) H5 game screen: shows the game's name where the game page
// would run, counts play time, and asks through the quit dialog before leaving.
package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.quit.QuitDialog;

import java.util.ArrayList;
import java.util.List;

import app.cache.GameCache;
import app.config4.PlayTimeTracker;
import app.report.HpReporter;

public class H5GameActivity extends Activity {
    public QuitDialog quitDialog;
    public String gameId;
    public String gameName;

    /** Opens the game screen for the game. */
    public static void z(Context context, GameInfo info, HpReporter.ReportParams params) {
        Intent intent = new Intent(context, H5GameActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("game_id", info.getGameId()).putExtra("game_name", info.getName()).putExtra("game_url", info.getGameUrl())
                .putExtra("source", params == null ? "" : params.tab);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameId = getIntent().getStringExtra("game_id");
        gameName = getIntent().getStringExtra("game_name");
        TextView view = new TextView(this);
        view.setText(gameName);
        setContentView(view);
        PlayTimeTracker.InstanceHolder.INSTANCE.startPlay(gameId, gameName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlayTimeTracker.InstanceHolder.INSTANCE.scheduleReport();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlayTimeTracker.InstanceHolder.INSTANCE.scheduleReport();
    }

    @Override
    public void onBackPressed() {
        quitDialog = new QuitDialog(this, 1, recommendations(gameId), gameId, getIntent().getStringExtra("source"), this::finish);
        quitDialog.show();
    }

    /** The games the quit recommendations name for this game. */
    public static List<String> recommendations(String gameId) {
        CmQuitRecommendInfo info = GameCache.quitRecommendInfo;
        if (info != null && info.getQuitGameList() != null) {
            for (CmQuitRecommendInfo.QuitRecommendItemBean item : info.getQuitGameList()) {
                if (gameId != null && gameId.equals(item.getGameId())) return item.getRecommendList();
            }
        }
        return new ArrayList<>();
    }
}
