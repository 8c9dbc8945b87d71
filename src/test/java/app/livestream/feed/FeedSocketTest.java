package app.livestream.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.livestream.message.nano.LiveStreamMessages;
import com.yxcorp.livestream.longconnection.RunnablePipeline;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.chat.MessageListener;
import app.live.proto.ProtoRequestParams;
import livestream.ChatEvents;
import livestream.ConnectionConfig;
import packet.Packet;
import server.LiveSocketServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedSocketTest {
    private final List<String> events = new CopyOnWriteArrayList<>();
    private ProtoRequestParams connection;

    @Before
    public void setUp() {
        LiveSocketServer.ackEnterRoom = true;
        LiveSocketServer.received.clear();
    }

    @After
    public void tearDown() {
        if (connection != null) new ResetConnectionTask(connection).run();
    }

    private ProtoRequestParams connection(String address) {
        ConnectionConfig config = new ConnectionConfig();
        config.serverAddress = new ConnectionConfig.ServerAddress(address);
        config.liveStreamId = "room-1";
        config.token = "token-1";
        Handler main = new Handler(Looper.getMainLooper());
        connection = new ProtoRequestParams(config, main, new RunnablePipeline(main));
        connection.connectListener = new ChatEvents() {
            @Override
            public void onConnecting() {
                events.add("connecting");
            }

            @Override
            public void onConnected() {
                events.add("connected");
            }
        };
        connection.errorListener = e -> events.add(e.getClass().getSimpleName());
        return connection;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void connectingEntersTheRoomAndServerMessagesReachTheirHandlers() throws Exception {
        List<LiveStreamMessages.SCFeedPush> feeds = new CopyOnWriteArrayList<>();
        String address = LiveSocketServer.start();
        ProtoRequestParams c = connection(address);
        c.addMessageListener(310, new MessageListener<LiveStreamMessages.SCFeedPush>() {
            @Override
            public void onMessage(LiveStreamMessages.SCFeedPush feed) {
                feeds.add(feed);
            }
        });
        c.addMessageListener(323, new MessageListener<LiveStreamMessages.SCLiveChatReady>() {
            @Override
            public void onMessage(LiveStreamMessages.SCLiveChatReady ready) {
                events.add("chat ready");
            }
        });
        new LiveStreamConnectTask(c).run();

        // the server got CSEnterRoom (type 200) and acked it (300), then pushed a feed (310)
        await(() -> c.responseTimestamps.containsKey(300));
        Packet sent = LiveSocketServer.received.get(0);
        assertEquals(200, sent.type);
        LiveStreamMessages.CSEnterRoom enter = MessageNano.mergeFrom(new LiveStreamMessages.CSEnterRoom(), sent.payload);
        assertEquals("room-1", enter.liveStreamId);
        assertEquals("token-1", enter.token);
        await(() -> !feeds.isEmpty());
        assertFalse(feeds.get(0).displayWatchingCount.isEmpty());

        // a later server message reaches the handler registered for its type
        LiveSocketServer.broadcast(323, new LiveStreamMessages.SCLiveChatReady());
        await(() -> events.contains("chat ready"));
        assertEquals(Arrays.asList("connecting", "connected", "chat ready"), events);
    }

    @Test
    public void enteringTimesOutAfterTenSecondsWithoutAck() throws Exception {
        LiveSocketServer.ackEnterRoom = false;
        new LiveStreamConnectTask(connection(LiveSocketServer.start())).run();
        await(() -> !LiveSocketServer.received.isEmpty());

        advance(9);
        assertEquals(Arrays.asList("connecting", "connected"), events);
        advance(1);
        assertEquals(Arrays.asList("connecting", "connected", "EnterRoomTimeOutException"), events);
    }

    @Test
    public void anAckAfterTheRequestStopsTheTimeout() throws Exception {
        LiveSocketServer.ackEnterRoom = false;
        ProtoRequestParams c = connection(LiveSocketServer.start());
        new LiveStreamConnectTask(c).run();
        await(() -> !LiveSocketServer.received.isEmpty());
        advance(5);
        LiveSocketServer.broadcast(300, new LiveStreamMessages.SCEnterRoomAck());
        await(() -> c.responseTimestamps.containsKey(300));

        advance(10);
        assertEquals(Arrays.asList("connecting", "connected"), events);
    }

    @Test
    public void aRefusedConnectReportsABootstrapError() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        ProtoRequestParams c = connection("localhost:" + port);
        new LiveStreamConnectTask(c).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("connecting", "BootstrapClientException"), events);
        assertNull(c.longConnection);
    }
}
