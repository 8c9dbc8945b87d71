/*
 * Shows a daily-reward dialog for an excitation module whose reward is not yet complete, filling
 * its text views and progress bar from an AdModuleExcitationBean. The constructor looks up the
 * views in the layout named by layoutId and wires the continue and close buttons to onClick.
 * bindData must then be called to fill the views. Both buttons ask the PageController to close the
 * page, and the continue button also reports a statistics event built from the bean that bindData
 * kept.
 */
package ad.internal;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.base.views.DayRewardProgressBar;
import com.obraren.sceneadsdk.adcore.utils.common.ProductUtils;
import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Locale;

public class DayRewardIncompleteDialog extends AdViewHolder implements View.OnClickListener {

    /**
     * Kept by bindData so onClick can read the module name; while it is null, onClick skips the
     * statistics event.
     */
    public AdModuleExcitationBean excitationBean;
    public final TextView remainingTimesText;
    public final TextView totalCoinText;
    public final TextView titleText;
    public TextView playTimeText;
    public DayRewardProgressBar rewardProgress;

    public DayRewardIncompleteDialog(Context context, PageController callback) {
        super(context, null, callback);
        // Each view is looked up once here; bindData null-checks all of them except titleText
        // before use.
        playTimeText = (TextView) findView(R.id.play_time_tv);
        rewardProgress = (DayRewardProgressBar) findView(R.id.reward_progress);
        remainingTimesText = (TextView) findView(R.id.remaing_time_tv);
        totalCoinText = (TextView) findView(R.id.total_coin_tv);
        titleText = (TextView) findView(R.id.title);

        findView(R.id.continue_play_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);
    }

    @Override
    public void bindData(AdModuleExcitationBean excitationBean) {
        // The bean is stored before the null check, so binding null clears the bean onClick uses
        // and leaves the views showing their old text.
        this.excitationBean = excitationBean;
        if(excitationBean == null) return;
        // Html.fromHtml parses the markup, so the total award and reward unit show inside the font
        // tag; with a count of 3 and an award of 100, the text reads "...3次再得" followed by the
        // tagged "100" and the unit.
        if (playTimeText != null)
            playTimeText.setText(Html.fromHtml(String.format(Locale.CHINESE, "%s%d次再得<font color=\"#FA5148\">%d%s</font>", excitationBean.getModuleAction(), excitationBean.getTotalAwardCount(), excitationBean.getTotalAward(), ProductUtils.getRewardUnit())));
        if (remainingTimesText != null)
            remainingTimesText.setText(Html.fromHtml(String.format(Locale.CHINESE, "剩余次数：<font color=\"#FA5547\">%d</font>次", excitationBean.getUsableAwardCount())));
        if (totalCoinText != null) totalCoinText.setText(String.format("我的%s：%d", ProductUtils.getRewardUnit(), excitationBean.getUserCoin()));
        // Passes the total award and today's award in that order; how they become a filled
        // fraction is decided by DayRewardProgressBar.
        if (rewardProgress != null)
            rewardProgress.setProgress(excitationBean.getTotalAward(), excitationBean.getTodayAward());
        // Unlike the other views, titleText is not null-checked before use.
        titleText.setText(String.format("每日%s奖励", excitationBean.getModuleName()));
    }

    @Override
    public int layoutId() {
        return R.layout.scenesdk_day_reward_no_complete_layout;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both branches request close through the callback, but only the continue button records
        // the event.
        int id = v.getId();
        if (id == R.id.continue_play_btn) {
            // Close is requested before the event is logged; the clicked view's context is still
            // used for StatisticsManager afterwards.
            if (callback != null) callback.requestClose();
            if(excitationBean != null){
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("dialog_name",excitationBean.getModuleName());
                hashMap.put("dialy_is_completed","未完成");
                hashMap.put("dialog_timing","点击弹出");
                hashMap.put("dialog_cli","继续玩玩");
                StatisticsManager.getIns(v.getContext()).doStatistics("daily_extra_dialog", hashMap);
            }
        } else if (id == R.id.close_btn) {
            if (callback != null) callback.requestClose();
        }
        // Sensors Data auto-tracking is told of every click, including ids that match neither
        // button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
