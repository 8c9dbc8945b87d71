package ad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ad.stats.AdProductInfo;
import server.StandInServer;

/** The ad tests' shared run: the stand-in server, an activity with a container, AdWorker loads into it, the listener's events kept. */
public abstract class AdTestSupport {
    protected final List<String> events = new ArrayList<>();
    protected StandInServer server;
    protected Activity activity;
    protected FrameLayout container;

    protected final SimpleAdListener recorder = new SimpleAdListener() {
        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdFailed(String msg) { events.add("failed"); }
        @Override public void onAdShowed() { events.add("showed"); }
        @Override public void onAdClicked() { events.add("clicked"); }
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onRewardFinish() { events.add("reward"); }
        @Override public void onSkippedVideo() { events.add("skipped"); }
        @Override public void onVideoFinish() { events.add("videoFinish"); }
        @Override public void onStimulateSuccess() { events.add("stimulate"); }
    };

    @Before
    public void startAds() throws Exception {
        server = StandInServer.start();
        if (SceneAdSdk.getApplication() == null) {
            SceneAdSdk.a = RuntimeEnvironment.getApplication();
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /** Loads the position through AdWorker into the container and waits until it loaded or failed. */
    protected AdWorker load(String position) {
        events.clear();
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdWorker worker = new AdWorker(activity, new AdProductInfo(position), params, recorder);
        worker.load();
        waitFor(() -> events.contains("loaded") || events.contains("failed"));
        return worker;
    }

    /** Runs the main looper in 100 ms steps, at most 500 of them, until done holds. */
    protected static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
