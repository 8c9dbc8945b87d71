package app.longconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.livestream.message.nano.LiveShopMessages;
import com.kuaishou.livestream.message.nano.LiveStreamMessages;
import com.kuaishou.livestream.message.nano.SCActionSignal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.chat.ChatEvents;
import app.chat.MessageListener;
import app.live.LiveConnectionConfig;
import live.LiveConfig;
import live.LivePlayConfig;
import live.LiveSlideStateImpl;
import packet.Packet;
import server.LiveRoomRoutes;
import server.LiveSocketServer;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LongConnectionClientTest {
    private final List<String> heard = new ArrayList<>();

    /** Idles the main looper until the condition holds (5 s at most). */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    @Before
    public void startServer() throws Exception {
        StandInServer.start();
        LiveSocketServer.ackEnterRoom = true;
    }

    private LongConnectionClient client(String liveStreamId) {
        LiveConnectionConfig config = new LiveConnectionConfig();
        config.liveStreamId = liveStreamId;
        config.environment.account.serverAddress = System.getProperty("live.socket.address");
        return new LongConnectionClient(config);
    }

    /** How often the server saw the stream enter its room. */
    private int roomsEntered(String liveStreamId) throws Exception {
        int entered = 0;
        for (Packet p : LiveSocketServer.received) {
            if (p.type == 200 && MessageNano.mergeFrom(new LiveStreamMessages.CSEnterRoom(), p.payload).liveStreamId.equals(liveStreamId)) entered++;
        }
        return entered;
    }

    @Test
    public void aClientConnectsAndHandsSignalsToItsListeners() throws Exception {
        LongConnectionClient client = client("lc-1");
        client.addStatusListener(new ChatEvents.ChatEventHandler() {
            @Override
            public void notifyStatus() {
                heard.add("connected");
            }
        });
        client.connect();
        assertTrue(await(() -> heard.contains("connected")));
        client.registerSignal(362, LiveShopMessages.SCLiveShopState.class, new MessageListener<LiveShopMessages.SCLiveShopState>() {
            @Override
            public void onMessage(LiveShopMessages.SCLiveShopState message) {
                heard.add(message.state.liveStreamId + " " + message.state.payloadType);
            }
        });
        LiveRoomRoutes.record("lc-1", 2, "i1", "cup");
        assertTrue(await(() -> heard.size() == 2));
        assertEquals("lc-1 liveItemStartRecord", heard.get(1));
        assertEquals(1, roomsEntered("lc-1"));
    }

    @Test
    public void aReconnectReRegistersItsListenersOnce() throws Exception {
        LongConnectionClient client = client("lc-2");
        // registered before there is a connection: queued until connect()
        client.registerSignal(510, SCActionSignal.class, new MessageListener<SCActionSignal>() {
            @Override
            public void onMessage(SCActionSignal message) {
                heard.add(message.shopAction[0].action.liveStreamId);
            }
        });
        client.connect();
        assertTrue(await(() -> client.controller.connection.isConnected()));
        client.requestReconnect();
        assertTrue(await(() -> client.controller.connection.isConnected()));
        // a paused connection opened again keeps its registrations
        client.controller.connection.pause();
        client.connect();
        assertTrue(await(() -> client.controller.connection.isConnected()));
        LiveRoomRoutes.sale("lc-2", 0, "i1", "cup");
        assertTrue(await(() -> heard.size() > 0));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("lc-2"), heard);
        assertEquals(3, roomsEntered("lc-2"));
        assertEquals(1, client.controller.buildRequest().retryCount);
    }

    @Test
    public void anUnregisteredListenerHearsNoMoreSignals() throws Exception {
        LongConnectionClient client = client("lc-4");
        MessageListener<SCActionSignal> queued = new MessageListener<SCActionSignal>() {
            @Override
            public void onMessage(SCActionSignal message) {
                heard.add("queued");
            }
        };
        MessageListener<SCActionSignal> live = new MessageListener<SCActionSignal>() {
            @Override
            public void onMessage(SCActionSignal message) {
                heard.add("live");
            }
        };
        // queued is taken back before connect() registers it, live once it is on the connection
        client.registerSignal(510, SCActionSignal.class, queued);
        client.unregisterSignal(queued);
        client.registerSignal(510, SCActionSignal.class, live);
        client.connect();
        assertTrue(await(() -> client.controller.connection.isConnected()));
        LiveRoomRoutes.sale("lc-4", 0, "i1", "cup");
        assertTrue(await(() -> heard.size() > 0));
        client.unregisterSignal(live);
        LiveRoomRoutes.sale("lc-4", 0, "i2", "hat");
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("live"), heard);
    }

    @Test
    public void aLostServerIsTriedAgainNineTimesAtMost() throws Exception {
        ServerSocket gone = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        String live = System.setProperty("live.socket.address", "localhost:" + gone.getLocalPort());
        gone.close();
        LiveConfig.Builder builder = new LiveConfig.Builder();
        builder.playConfig = LivePlayConfig.parse("{\"liveStreamId\": \"lc-3\", \"playUrls\": [{\"url\": \"http://cdn.example/lc-3.flv\"}]}");
        LiveSlideStateImpl room = new LiveSlideStateImpl(new LiveConfig(builder));
        System.setProperty("live.socket.address", live);
        room.connectionController.addErrorListener(e -> heard.add("error"));
        room.setupPlayer();
        assertTrue(await(() -> heard.size() == 10));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, heard.size());
        assertEquals(9, room.connectionController.controller.state.retryCount);
        assertEquals(-2, room.connectionController.controller.state.lastErrorCode);
    }
}
