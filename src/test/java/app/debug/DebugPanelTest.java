package app.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;

import com.blankj.utilcode.util.UtilsTransActivity4MainProcess;
import com.obraren.debugtools.DebugToolSecondPageActivity;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.view.ItemView;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class DebugPanelTest {
    final Application app = RuntimeEnvironment.getApplication();
    Activity activity;

    @Before
    public void setUp() {
        SceneAdParams params = new SceneAdParams();
        params.setPrdid("7");
        params.setChannel("ch9");
        params.setDebug(true);
        SceneAdSdk.a = app;
        SceneAdSdk.c = params;
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new File(PropertiesWriter.FILE_PATH).delete();
    }

    /** The rows of the page DebugToolSecondPageActivity shows now (the main page when no model is set). */
    private static ViewGroup pageRows() {
        DebugToolSecondPageActivity page = Robolectric.buildActivity(DebugToolSecondPageActivity.class).setup().get();
        return (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Opens the panel the way the code does and clicks the main page's entry at the index. */
    private ViewGroup openEntry(int index) {
        DebugPanel.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        DebugToolSecondPageActivity.shownModel = null;
        pageRows().getChildAt(index).performClick();
        return pageRows();
    }

    private static Properties written() throws Exception {
        Properties properties = new Properties();
        if (new File(PropertiesWriter.FILE_PATH).exists()) {
            try (FileInputStream in = new FileInputStream(PropertiesWriter.FILE_PATH)) {
                properties.load(in);
            }
        }
        return properties;
    }

    /** Clicks an edit row and saves the value in its dialog. */
    private static void save(ViewGroup rows, int index, String value) {
        rows.getChildAt(index).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(value);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void panelListsItsPagesAndOpensTheAccessCheck() {
        DebugPanel.show(activity);
        shadowOf(Looper.getMainLooper()).idle();

        // The main page lists the four entries in order.
        assertEquals(DebugToolSecondPageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        StringBuilder titles = new StringBuilder();
        for (DebugModel model : DebugToolSecondPageActivity.mainModels) {
            titles.append(model.title).append('|');
        }
        assertEquals("信息展示|信息修改|广告展示测试|检查接入|", titles.toString());
        assertEquals(8, DebugToolSecondPageActivity.mainModels.get(0).items.size());

        // Clicking "检查接入" on the main page runs its runnable: the check page opens with the prdid.
        ViewGroup check = openEntry(3);
        assertEquals("检查结果", DebugToolSecondPageActivity.shownModel.title);
        assertEquals("7", ((ItemView) check.getChildAt(0)).valueView.getText().toString());
    }

    @Test
    public void savedEditsWriteTheirDebugKeysWithThePrdidAndZeroClearsThem() throws Exception {
        ViewGroup edit = openEntry(1);
        assertEquals("信息修改", DebugToolSecondPageActivity.shownModel.title);

        save(edit, 2, "ch-new");
        save(edit, 0, "dev-1");
        Properties properties = written();
        assertEquals("ch-new", properties.getProperty("channel7"));
        assertEquals("dev-1", properties.getProperty("deviceId7"));
        assertEquals("ch-new", ((ItemView) edit.getChildAt(2)).valueView.getText().toString());

        // The random-id row writes a fresh 16-hex id whatever was typed; 0 clears the key.
        save(edit, 1, "x");
        assertEquals(true, written().getProperty("deviceId7").matches("[0-9a-f]{16}"));
        save(edit, 2, "0");
        assertEquals("", written().getProperty("channel7"));
    }

    @Test
    public void deniedStorageIsAskedAgainWithoutRationaleThenOnlyToasts() {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Asked before: a rationale would be due, but the panel's listener asks again at once.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        DebugToolSecondPageActivity.mainModels = null;
        DebugPanel.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // PermissionUtils asks in its own screen; the user says no there.
        Intent ask = shadowOf(app).getNextStartedActivity();
        Activity asking = Robolectric.buildActivity(UtilsTransActivity4MainProcess.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("使用此页面需要存储权限", ShadowToast.getTextOfLatestToast());
        assertNull(DebugToolSecondPageActivity.mainModels);
    }

    @Test
    public void writerWritesNothingWithoutTheStoragePermissionOrOutsideDebug() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PropertiesWriter.getInstance().putProperty("channel", "a");
        assertNull(written().getProperty("channel7"));

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SceneAdSdk.c.setDebug(false);
        PropertiesWriter.getInstance().putProperty("channel", "b");
        assertNull(written().getProperty("channel7"));

        SceneAdSdk.c.setDebug(true);
        PropertiesWriter.getInstance().putProperty("channel", "c");
        assertEquals("c", written().getProperty("channel7"));
    }
}
