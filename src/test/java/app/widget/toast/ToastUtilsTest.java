package app.widget.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {
    @Test
    public void showToastReusesOneToastForEachText() {
        ToastUtils.toast = null;
        ToastUtils.showToast(RuntimeEnvironment.getApplication(), "first");
        Toast first = ToastUtils.toast;
        ToastUtils.showToast(RuntimeEnvironment.getApplication(), "second");
        assertSame(first, ToastUtils.toast);
        assertEquals("second", ShadowToast.getTextOfLatestToast());
    }
}
