package app.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;
import android.widget.LinearLayout;

import com.obraren.debugtools.DebugToolSecondPageActivity;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.view.ItemView;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DebugPanelTest {

    @Test
    public void panelListsItsPagesAndOpensTheAccessCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SceneAdParams params = new SceneAdParams();
        params.setPrdid("7");
        params.setChannel("ch9");
        params.setDebug(true);
        SceneAdSdk.a = app;
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        SceneAdSdk.c = params;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new DebugPanel(new ActivityHolder(activity)).onGranted(Collections.<String>emptyList());

        // The main page lists the four entries in order.
        assertEquals(DebugToolSecondPageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        StringBuilder titles = new StringBuilder();
        for (DebugModel model : DebugToolSecondPageActivity.mainModels) {
            titles.append(model.title).append('|');
        }
        assertEquals("信息展示|信息修改|广告展示测试|检查接入|", titles.toString());
        DebugModel display = DebugToolSecondPageActivity.mainModels.get(0);
        DebugModel edit = DebugToolSecondPageActivity.mainModels.get(1);
        assertEquals(8, display.items.size());

        // Clicking "检查接入" on the main page runs its runnable: the check page opens with the prdid.
        DebugToolSecondPageActivity.shownModel = null;
        DebugToolSecondPageActivity main = Robolectric.buildActivity(DebugToolSecondPageActivity.class).setup().get();
        android.view.ViewGroup rows = (android.view.ViewGroup) main.findViewById(android.R.id.content);
        ((LinearLayout) rows.getChildAt(0)).getChildAt(3).performClick();
        assertEquals("检查结果", DebugToolSecondPageActivity.shownModel.title);
        DebugToolSecondPageActivity check = Robolectric.buildActivity(DebugToolSecondPageActivity.class).setup().get();
        ItemView prdidRow = (ItemView) ((LinearLayout) ((android.view.ViewGroup) check.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("7", prdidRow.valueView.getText().toString());

        assertTrue(PropertiesWriter.FILE_PATH.endsWith("/xmscenesdk/common_use.txt"));
    }
}
