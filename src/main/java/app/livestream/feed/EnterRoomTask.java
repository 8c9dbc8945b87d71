/*
 * Sends the enter-room request over the long connection and sets up a ten-second timeout check.
 * run copies the shared ConnectionConfig into a CSEnterRoom, packs it as packet type 200, records
 * the send time in requestTimestamps, registers EnterRoomMessageHandler for type 300 and writes
 * the packet through SendMessageTask. A TimedRunnable due ten seconds later is queued on the
 * connection's pipeline. It posts EnterRoomTimeoutTask to the handler when responseTimestamps
 * holds no type-300 time later than the request.
 */
package app.livestream.feed;

import android.os.SystemClock;

import com.kuaishou.livestream.message.nano.LiveStreamMessages;
import com.yxcorp.livestream.longconnection.RunnablePipeline;

import app.live.message.EnterRoomMessageHandler;

import codec.PacketFactory;
import livestream.ConnectionConfig;
import app.live.proto.ProtoRequestParams;
import packet.Packet;
import socket.LongConnection;

import java.util.Objects;

/**
 * Посылающий запрос входа в комнату Runnable.<br />
 */
public class EnterRoomTask implements Runnable {

    /**
     * Shared connection state: the task reads its longConnection, config, handler, pipeline and
     * timestamp maps, and writes errorCode and the request timestamp.
     */
    public final ProtoRequestParams connection;

    public EnterRoomTask(ProtoRequestParams connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        LongConnection lc = connection.longConnection;
        // Without a long connection nothing happens: no timestamp, no response handler and no
        // timeout check are set up.
        if (lc == null) {
            return;
        }
        LiveStreamMessages.CSEnterRoom enterRoom = new LiveStreamMessages.CSEnterRoom();
        ConnectionConfig c = connection.config;
        // Null token, broadcastGiftToken and serviceToken become empty strings; redPackId is
        // always empty, and the other fields are copied as they are.
        enterRoom.token = c.token == null ? "" : c.token;
        enterRoom.clientId = c.clientId;
        enterRoom.deviceId = c.deviceId;
        enterRoom.isAuthor = c.isAuthor;
        enterRoom.isCustodian = c.isCustodian;
        enterRoom.reconnectCount = c.reconnectCount;
        enterRoom.lastErrorCode = c.lastErrorCode;
        enterRoom.locale = c.locale;
        // Plain string joining, so latitude 55.7 and longitude 37.6 give "55.7,37.6".
        enterRoom.location = (c.latitude + "," + c.longitude);
        enterRoom.operator = c.operator;
        enterRoom.liveStreamId = c.liveStreamId;
        enterRoom.firstEnter = c.firstEnter;
        enterRoom.appVer = c.appVer;
        enterRoom.expTag = c.expTag;
        enterRoom.attach = c.attach;
        enterRoom.appType = c.appType;
        enterRoom.sourceType = c.sourceType;
        enterRoom.broadcastGiftToken = c.broadcastGiftToken == null ? "" : c.broadcastGiftToken;
        enterRoom.redPackId = "";
        enterRoom.serviceToken = c.serviceToken == null ? "" : c.serviceToken;
        enterRoom.kpf = c.kpf;
        enterRoom.kpn = c.kpn;
        try {
            // A null authorId is parsed as "", which throws like any non-numeric value, so
            // authorId keeps its default; "123" gives 123.
            enterRoom.authorId = Long.parseLong(c.authorId == null ? "" : c.authorId);
        } catch (Exception e) {
            // нечисловой authorId оставляет значение по умолчанию
        }

        enterRoom.toString();
        // Clearing the code means a 601–607 left by an earlier attempt cannot stop the timeout
        // check below from firing.
        connection.errorCode = 0;
        Packet msg = PacketFactory.create(enterRoom, 200);

        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The send time goes in under key 200 before sending; the timed check compares it with the
        // key-300 entry in responseTimestamps.
        connection.requestTimestamps.put(200, elapsedRealtime);

        // The type-300 handler is registered before the packet is written, so a reply is never
        // dispatched before its handler is in place.
        lc.eventRouter.dispatcher.register(300, new EnterRoomMessageHandler(connection));
        // посылается сообщение ENTER_ROOM_REQ
        new SendMessageTask(connection, msg).run();

        // The check's due time is the current elapsed time plus 10 000 ms; the pipeline decides
        // when it actually runs.
        RunnablePipeline.TimedRunnable w = new RunnablePipeline.TimedRunnable(
            new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    Long enterRoomReqTimeStamp = connection.requestTimestamps.get(200);
                    Long enterRoomResTimeStamp = connection.responseTimestamps.get(300);
                    if (enterRoomReqTimeStamp != null) {
                        boolean ignore = false;
                        // Error codes 601, 602, 603 and 607 suppress the timeout report.
                        switch (connection.errorCode) {
                        case 601:
                        case 602:
                        case 603:
                        case 607:
                            ignore = true;
                            break;
                        }
                        // если ответ пришёл после запроса, EnterRoomTimeoutTask не нужен
                        if (!ignore && (enterRoomResTimeStamp == null ||
                            enterRoomResTimeStamp <= enterRoomReqTimeStamp)) {
                            long now = SystemClock.elapsedRealtime();
                            // For example, a request at 1000 ms with no response, checked at 11000
                            // ms, gives 10000 ≥ 10000 and is reported. A response stamped at 1500
                            // ms skips the report, but one stamped at exactly 1000 ms counts as
                            // none.
                            if (now - enterRoomReqTimeStamp >= 10 * 1000) {
                                // Posting to the handler makes EnterRoomTimeoutTask report an
                                // EnterRoomTimeOutException to the error listener on that
                                // handler's thread.
                                connection.handler.post(new EnterRoomTimeoutTask(EnterRoomTask.this));
                            }
                        }
                    }
                }
            },
            SystemClock.elapsedRealtime() + 10 * 1000
        );

        RunnablePipeline pipeline = connection.pipeline;
        // A null pipeline throws here, after the request has already been sent.
        Objects.requireNonNull(pipeline);
        // The entry is added while holding the list's own monitor, which any other code touching
        // that list must also take.
        synchronized (pipeline.runnables) {
            pipeline.runnables.add(w);
        }
    }
}
