/*
 * Handles a tap on one game tile in a three-column grid. It reports the click with the tile's row
 * and column, then opens the game page unless the name is empty or the tap came too fast. Finally
 * it records a list report and tracks the view click.
 */
package app.game;

import android.text.TextUtils;
import android.view.View;

import app.helper.AppConfig;
import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.for_;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.gamesdk.request.GameLaunchHelper;
import app.report.ClickEventReporter;
import app.report.HpReporter;

public class GameItemClickListener implements View.OnClickListener {

    public final int position;
    public final GameInfo gameInfo;
    public final for_.a_2 holder;


    public GameItemClickListener(for_.a_2 holder, int position, GameInfo gameInfo) {
        this.holder = holder;
        this.position = position;
        this.gameInfo = gameInfo;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {

        // Position is zero-based and the grid has three columns, so row and column come out
        // 1-based: position 4 gives row 2, column 2.
        int gamePosRow = (position / 3) + 1;
        int gamePosColumn = (position % 3) + 1;
        new ClickEventReporter().report(gameInfo.getName(),
                ClickEventReporter.formatTags(gameInfo.getTypeTagList()), 2,
                (short) gamePosRow, (short) gamePosColumn, 2);

        if (!TextUtils.isEmpty(gameInfo.getName())) {

            // A too-fast repeat tap still gets view-click tracking, but it skips the launch and
            // the list report below.
            if (GameDataUtils.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            HpReporter.ReportParams reportParams = new HpReporter.ReportParams("hp_list", "", "v1",
                    holder.f, holder.g);
            GameLaunchHelper.prepare();
            //跳转h5游戏界面
            H5GameActivity.z(AppConfig.context, gameInfo, reportParams);

        }

        // Runs even when the name is empty, so an unnamed tile is still reported though nothing is
        // launched.
        HpReporter.HpReporterHolder.instance.report(gameInfo.getGameId(),
                gameInfo.getTypeTagList(), "hp_list", "", "v1",
                holder.f, holder.g);

        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

}
