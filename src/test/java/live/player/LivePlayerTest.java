package live.player;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.runtime.AppContext;
import core.LiveConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LivePlayerTest {
    private final List<String> events = new ArrayList<>();

    private LivePlayer player(String... urls) {
        AppContext.application = RuntimeEnvironment.getApplication();
        LiveConfig config = new LiveConfig();
        config.liveStreamId = "s1";
        config.playUrls = Arrays.asList(urls);
        LivePlayer player = new LivePlayer(config, null);
        player.preparedCallbacks.add(() -> events.add("prepared"));
        player.videoSizeCallbacks.add((w, h) -> events.add("size " + w + "x" + h));
        player.renderingCallbacks.add(new PlayerCallbacks.RenderingCallback() {
            @Override
            public void onVideoRenderingStart() {
                events.add("video");
            }

            @Override
            public void onAudioRenderingStart() {
                events.add("audio");
            }
        });
        player.errorCallbacks.add((what, extra) -> events.add("error " + what));
        player.runOutOfUrlsCallbacks.add(() -> events.add("out of urls"));
        return player;
    }

    @Test
    public void aStartFansThePlayerEventsOutOnce() {
        LivePlayer player = player("rtmp://bad", "http://live/s1.flv");
        player.player.a();
        assertEquals(Arrays.asList("error -10000", "prepared", "size 720x1280", "video", "audio"), events);
        assertEquals(720, player.videoWidth);
        player.player.sizeListener.onVideoSizeChanged(player.player, 720, 1280, 1, 1);
        assertEquals(5, events.size());
    }

    @Test
    public void runningOutOfUrlsIsReported() {
        player("rtmp://a").player.a();
        assertEquals(Arrays.asList("error -10000", "out of urls"), events);
    }
}
