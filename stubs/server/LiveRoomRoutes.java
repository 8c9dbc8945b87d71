// Stand-in server routes for the live room (Kuaishou's live API and its long-connection signals, not rebuilt): the stop-live request,
// and the shop signals the room's long connection hears from the live socket server (LiveSocketServer, which acks entering the room).
package server;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.livestream.message.nano.LiveExtraMessages;
import com.kuaishou.livestream.message.nano.LiveShopMessages;
import com.kuaishou.livestream.message.nano.SCActionSignal;
import com.kuaishou.merchant.message.nano.LiveRoomSignalMessage;

import org.json.JSONObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LiveRoomRoutes {
    /** The streams whose play was stopped, oldest first. */
    public static final List<String> stopped = new CopyOnWriteArrayList<>();

    public static void register(StandInServer server) throws IOException {
        LiveSocketServer.start();
        server.route("/rest/n/live/stopPlay", r -> {
            for (String kv : r.body.split("&")) {
                if (kv.startsWith("liveStreamId=")) stopped.add(URLDecoder.decode(kv.substring(13), StandardCharsets.UTF_8));
            }
            return new JSONObject().put("result", 1);
        });
    }

    /** Signal 362 to every room: the stream's item started (changeType 2) or stopped (3) being recorded. */
    public static void record(String liveStreamId, int changeType, String itemId, String title) throws IOException {
        LiveShopMessages.SCLiveShopState state = new LiveShopMessages.SCLiveShopState();
        state.state = signal(liveStreamId, changeType == 2 ? "liveItemStartRecord" : "liveItemStopRecord", changeType, itemId, title);
        LiveSocketServer.broadcast(362, state);
    }

    /** Signal 510 to every room: the item went on sale (changeType 0) or off sale (1). */
    public static void sale(String liveStreamId, int changeType, String itemId, String title) throws IOException {
        LiveShopMessages.LiveShopAction action = new LiveShopMessages.LiveShopAction();
        action.action = signal(liveStreamId, "liveOnSaleItemChange", changeType, itemId, title);
        SCActionSignal signal = new SCActionSignal();
        signal.shopAction = new LiveShopMessages.LiveShopAction[]{action};
        LiveSocketServer.broadcast(510, signal);
    }

    private static LiveExtraMessages.LiveCommonAbstractSignal signal(String liveStreamId, String payloadType, int changeType, String itemId, String title) {
        LiveRoomSignalMessage.ItemInfo item = new LiveRoomSignalMessage.ItemInfo();
        item.itemId = itemId;
        item.title = title;
        LiveRoomSignalMessage.LiveItemChangeSignal change = new LiveRoomSignalMessage.LiveItemChangeSignal();
        change.changeType = changeType;
        change.itemInfo = new LiveRoomSignalMessage.ItemInfo[]{item};
        LiveExtraMessages.LiveCommonAbstractSignal s = new LiveExtraMessages.LiveCommonAbstractSignal();
        s.liveStreamId = liveStreamId;
        s.payloadType = payloadType;
        s.payload = MessageNano.toByteArray(change);
        return s;
    }
}
