package attribution;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.AttributionRoutes;
import server.StandInServer;

/** Starts the SDK against the stand-in server, and waits for answers on the main looper. */
public final class AttribTestSupport {
    public static StandInServer start() throws Exception {
        StandInServer server = StandInServer.start();
        server.received.clear();
        SceneAdParams params = new SceneAdParams();
        params.setEnableInnerAttribution(true);
        params.setPrdid("1");
        // The SDK's fields, without init's background SdkInitTask (its requests would mix in).
        SceneAdSdk.a = RuntimeEnvironment.getApplication();
        SceneAdSdk.c = params;
        AttributionManager.sInstance = null;
        PrivacyAgreementManager.sInstance = null;
        AttributionRoutes.channel = "nature";
        AttributionRoutes.nature = true;
        AttributionRoutes.failNext = 0;
        return server;
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Idles the main looper for a while, for asserting that nothing more happens. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static long count(StandInServer server, String path) {
        return server.received.stream().filter(r -> r.path.endsWith(path)).count();
    }
}
