package ad.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.base.views.DayRewardFloatView;
import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DayRewardTest {
    static AdModuleExcitationBean bean(int usable) {
        AdModuleExcitationBean bean = new AdModuleExcitationBean();
        bean.setModuleName("刮刮卡");
        bean.setModuleAction("再刮");
        bean.setUserCoin(1200);
        bean.setTodayAward(300);
        bean.setTotalAward(500);
        bean.setTotalAwardCount(2);
        bean.setUsableAwardCount(usable);
        return bean;
    }

    static String text(Dialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aUsedUpDayPopsTheCompleteDialogAndATapShowsTheIncompleteOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        activity.setContentView(page);
        DayRewardFloatView floatView = new DayRewardFloatView(activity);
        page.addView(floatView);

        floatView.setExcitationBean(bean(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("1200", floatView.detailView.firstNumberView.getText().toString());
        assertEquals("300", floatView.detailView.secondNumberView.getText().toString());
        Dialog complete = ShadowDialog.getLatestDialog();
        assertTrue(complete.isShowing() && floatView.isAutoPop());
        assertEquals("每日刮刮卡奖励", text(complete, R.id.title));
        assertEquals("今日已领完500金币", text(complete, R.id.today_reward));
        complete.findViewById(R.id.close_btn).performClick();
        assertFalse(complete.isShowing());

        floatView.excitationBean = bean(1);
        floatView.dragHelper.clickListener.onClick(floatView);
        Dialog incomplete = ShadowDialog.getLatestDialog();
        assertFalse(floatView.isAutoPop());
        assertEquals("再刮2次再得500金币", text(incomplete, R.id.play_time_tv));
        assertEquals("剩余次数：1次", text(incomplete, R.id.remaing_time_tv));
        assertEquals(300, ((android.widget.ProgressBar) incomplete.findViewById(R.id.reward_progress)).getProgress());
        incomplete.findViewById(R.id.continue_play_btn).performClick();
        assertFalse(incomplete.isShowing());

        floatView.dragHelper.dragCallback.onDragEnd(floatView);
        assertEquals(View.GONE, floatView.detailView.getVisibility());
    }
}
