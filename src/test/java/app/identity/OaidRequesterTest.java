package app.identity;

import static attribution.AttribTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import attribution.AttribTestSupport;
import attribution.AttributionManager;
import oaid.OaidReflection;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the requester alone, without the SDK start's own read
public class OaidRequesterTest {
    /** A system id provider (com.android.id.impl.IdProviderImpl). */
    public static class IdProvider {
        static String oaid;

        public String getOAID(Context context) throws InterruptedException {
            return oaid;
        }
    }

    private final List<Integer> errors = new CopyOnWriteArrayList<>();
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AttribTestSupport.start();
        SceneAdSdk.oaid(null);
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Google");
    }

    @After
    public void tearDown() {
        OaidReflection.idProviderClass = null;
        OaidReflection.idProvider = null;
    }

    private void request() {
        new OaidRequester((OaidCallback) errors::add).request(app);
    }

    @Test
    public void huaweiSettingGivesTheOaidAndAttributionStage3() throws Exception {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "HUAWEI");
        Settings.Global.putString(app.getContentResolver(), "pps_oaid", "oaid-hw");
        request();
        await(() -> "oaid-hw".equals(SceneAdSdk.getMdidInfo().getOaid()));
        await(() -> AttributionManager.getInstance().sdkReady);
        assertTrue(errors.isEmpty());
    }

    @Test
    public void systemIdProviderGivesTheOaid() throws Exception {
        IdProvider.oaid = "oaid-sys";
        OaidReflection.idProviderClass = IdProvider.class;
        OaidReflection.idProvider = new IdProvider();
        request();
        await(() -> "oaid-sys".equals(SceneAdSdk.getMdidInfo().getOaid()));
    }

    @Test
    public void anUnsupportedDeviceReportsOneError() throws Exception {
        OaidReflection.idProviderClass = null; // a device without the system id provider
        request();
        await(() -> !errors.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(OaidRequester.TIMEOUT_MS));
        assertEquals(List.of(1008612), errors);
    }

    @Test
    public void noAnswerInTimeReportsTheTimeoutAndIgnoresALateOaid() throws Exception {
        CountDownLatch hang = new CountDownLatch(1);
        OaidReflection.idProviderClass = Hanging.class;
        OaidReflection.idProvider = new Hanging(hang);
        request();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(OaidRequester.TIMEOUT_MS));
        assertEquals(List.of(1008612), errors);
        hang.countDown();
        Thread.sleep(200);
        AttribTestSupport.settle();
        assertEquals(1, errors.size());
        assertNull(SceneAdSdk.getMdidInfo().getOaid());
    }

    @Test
    public void shuMengGivesTheCdid() throws Exception {
        cn.shuzilm.core.Main.getQueryID(app, "", "", 1, new ad.sdk.internal.CdidListener(RuntimeEnvironment.getApplication()));
        String cdid = SceneAdSdk.getMdidInfo().getCdid();
        assertEquals(cdid, app.getSharedPreferences("scenesdkother", 0).getString("key_cdid_record", null));
        assertEquals(0, SceneAdSdk.n.latch.getCount());
        // An all-zero id is not a CDID.
        new ad.sdk.internal.CdidListener(RuntimeEnvironment.getApplication()).handler("00000000");
        assertNull(SceneAdSdk.getMdidInfo().getCdid());
    }

    public static class Hanging {
        final CountDownLatch latch;

        public Hanging(CountDownLatch latch) {
            this.latch = latch;
        }

        public String getOAID(Context context) throws InterruptedException {
            latch.await();
            return "late";
        }
    }
}
