/*
 * Dialog view shown when a daily reward module is used up. bindData fills the title, coin and
 * reward lines and a recommendation banner from an AdModuleExcitationBean. Clicks on the close
 * button or the banner go to the PageController passed in. A banner click can open the bean's
 * recommend protocol; it then closes the page and sends a daily_extra_dialog statistics event
 * built from the bean.
 */
package ad.internal;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.utils.common.ProductUtils;
import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.util.HashMap;

import app.imageconfig.ImageOptions;
import app.image.ImageManager;

public class DayRewardCompleteView extends AdViewHolder implements View.OnClickListener {

    public final TextView titleView;
    public final TextView myCoinView;
    public final TextView todayRewardView;
    public final ImageView recImageView;
    /**
     * Holds the bean from the last non-null bindData. onClick reads it, and it stays null until
     * data is bound.
     */
    public AdModuleExcitationBean excitationBean;

    public DayRewardCompleteView(Context context, PageController callback) {
        super(context, null, callback);
        findView(R.id.close_btn).setOnClickListener(this);
        titleView = (TextView) findView(R.id.title);
        myCoinView = (TextView) findView(R.id.my_coin);
        todayRewardView = (TextView) findView(R.id.today_reward);
        recImageView = (ImageView) findView(R.id.rec_img);
        recImageView.setOnClickListener(this);
    }

    @Override
    public int layoutId() {
        return R.layout.scenesdk_day_reward_complete_layout_2;
    }

    @Override
    public void bindData(AdModuleExcitationBean excitationBean) {
        // A null bean leaves both the view and the previously stored bean untouched.
        if (excitationBean == null) return;

        this.excitationBean = excitationBean;
        // For example, a module name of 签到 gives 每日签到奖励.
        titleView.setText(String.format("每日%s奖励", excitationBean.getModuleName()));
        // With no custom first line, the default text is built from the counts. For example,
        // userCoin 120 and totalAward 30 read 我的X：120 and 今日已领完30X, where X is
        // ProductUtils.getRewardUnit().
        if (TextUtils.isEmpty(this.excitationBean.getTextLine1())) {
            myCoinView.setText(String.format("我的%s：%d", ProductUtils.getRewardUnit(), excitationBean.getUserCoin()));
            todayRewardView.setText(String.format("今日已领完%d%s", excitationBean.getTotalAward(), ProductUtils.getRewardUnit()));
        } else {
            myCoinView.setText(this.excitationBean.getTextLine1());
            myCoinView.setTextColor(Color.WHITE);
            if (!TextUtils.isEmpty(this.excitationBean.getTextLine2()))
                todayRewardView.setText(this.excitationBean.getTextLine2());
            // The custom lines are cleared on the bean after use, so binding the same bean again
            // falls back to the default coin text.
            this.excitationBean.setTextLine1("");
            this.excitationBean.setTextLine2("");
        }
        // With no banner URL, the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(excitationBean.getQuitBannerImgUrl())) {
            ImageManager.getInstance().displayImage(excitationBean.getQuitBannerImgUrl(), recImageView, ImageOptions.defaultOptions);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_btn) {
            if (callback != null) {
                callback.requestClose();
            }
        } else if (id == R.id.rec_img) {
            Context context = v.getContext();
            // Without a callback, a banner click does nothing.
            if (callback != null) {
                if (excitationBean != null && !TextUtils.isEmpty(excitationBean.getRecommendProtocol())) {
                    callback.handleJump(excitationBean.getRecommendProtocol());
                }
                // The page closes after the optional jump, whether or not a protocol was present.
                callback.requestClose();
                if (excitationBean != null) {
                    HashMap statisticsMap = new HashMap<>();
                    statisticsMap.put("dialog_name", excitationBean.getModuleName());
                    statisticsMap.put("dialy_is_completed", "已完成");
                    // dialog_timing records whether the callback reports the page as popped up by
                    // itself or opened from a click.
                    statisticsMap.put("dialog_timing", callback.isAutoPop() ? "自动弹出" : "点击弹出");
                    statisticsMap.put("dialog_cli", "推荐图片");
                    statisticsMap.put("recommend_show", excitationBean.getRecommendModuleName());
                    statisticsMap.put("pic_name", excitationBean.getQuitBannerImgName());
                    StatisticsManager.getIns(context).doStatistics("daily_extra_dialog", statisticsMap);
                }
            }
        }
    }
}
