/*
 * Opens the long connection for a live-stream feed and wires up its message handlers. run first
 * resets the connection through ResetConnectionTask. It then posts onConnecting, connects a
 * SocketClient to the config's server address, attaches the resulting LongConnection, registers
 * handlers and posts onConnected. Any Throwable on that path closes the socket client and posts a
 * BootstrapClientException to the error listener instead. Every listener callback goes through
 * connection.handler, and each listener is read only when the posted runnable runs.
 */
package app.livestream.feed;

import android.util.Log;

import com.kuaishou.livestream.message.nano.LiveFansGroupMessages;
import com.kuaishou.livestream.message.nano.LiveStreamMessages;
import com.yxcorp.livestream.longconnection.exception.BootstrapClientException;

import app.chat.ClientErrorListener;
import app.live.message.OtherObjectMessageHandler;
import app.live.message.PlainObjectMessageHandler;
import app.live.message.ProtoMessageHandlerBase;

import dispatch.MessageDispatcher;
import livestream.ChatEvents;
import livestream.ConnectionConfig;
import app.live.proto.ProtoRequestParams;
import socket.LongConnection;
import socket.SocketClient;

/**
 * Задача по установке соединения с сокет-сервером.<br />
 */
public class LiveStreamConnectTask implements Runnable {

    /**
     * The shared connection state that supplies the config, the handler and the listeners, and
     * that receives the server address and the LongConnection.
     */
    public final ProtoRequestParams connection;

    public LiveStreamConnectTask(ProtoRequestParams connection) {
        this.connection = connection;
    }

    /**
     * Maps each message id to a handler. Ids 103 and 105 get dedicated handlers, and every other
     * id gets an empty anonymous ProtoMessageHandlerBase subclass that only fixes the message type
     * argument. Registering an id a second time behaves however MessageDispatcher.register treats
     * duplicates.
     */
    public final void registerHandlers(LongConnection longConnection) {
        MessageDispatcher messageDispatcher = longConnection.eventRouter.dispatcher;
        messageDispatcher.register(103, new PlainObjectMessageHandler(connection));
        messageDispatcher.register(105, new OtherObjectMessageHandler(connection));
        messageDispatcher.register(310, new ProtoMessageHandlerBase<LiveStreamMessages.SCFeedPush>(
            connection) {
        });
        messageDispatcher.register(301, new ProtoMessageHandlerBase<LiveStreamMessages.SCAuthorPause>(connection) {
        });
        messageDispatcher.register(303, new ProtoMessageHandlerBase<LiveStreamMessages.SCAuthorPushTrafficZero>(connection) {
        });
        messageDispatcher.register(302, new ProtoMessageHandlerBase<LiveStreamMessages.SCAuthorResume>(connection) {
        });
        messageDispatcher.register(311, new ProtoMessageHandlerBase<LiveStreamMessages.SCAssistantStatus>(connection) {

        });
        messageDispatcher.register(320, new ProtoMessageHandlerBase<LiveStreamMessages.SCLiveChatCall>(connection) {
        });
        messageDispatcher.register(321, new ProtoMessageHandlerBase<LiveStreamMessages.SCLiveChatCallAccepted>(connection) {
        });
        messageDispatcher.register(322, new ProtoMessageHandlerBase<LiveStreamMessages.SCLiveChatCallRejected>(connection) {
        });
        messageDispatcher.register(323, new ProtoMessageHandlerBase<LiveStreamMessages.SCLiveChatReady>(connection) {
        });
        messageDispatcher.register(324, new ProtoMessageHandlerBase<LiveStreamMessages.SCLiveChatGuestEndCall>(connection) {
        });
        messageDispatcher.register(325, new ProtoMessageHandlerBase<LiveStreamMessages.SCLiveChatEnded>(connection) {
        });
        messageDispatcher.register(326, new ProtoMessageHandlerBase<LiveStreamMessages.SCRenderingMagicFaceDisable>(connection) {
        });
        messageDispatcher.register(327, new ProtoMessageHandlerBase<LiveStreamMessages.SCRenderingMagicFaceEnable>(connection) {
        });
        messageDispatcher.register(330, new ProtoMessageHandlerBase<LiveStreamMessages.SCCurrentRedPackFeed>(connection) {
        });
        messageDispatcher.register(331, new ProtoMessageHandlerBase<LiveStreamMessages.SCCurrentArrowRedPackFeed>(connection) {
        });
        messageDispatcher.register(340, new ProtoMessageHandlerBase<LiveStreamMessages.SCLiveWatchingList>(connection) {
        });
        messageDispatcher.register(355, new ProtoMessageHandlerBase<LiveStreamMessages.SCSuspectedViolation>(connection) {
        });
        messageDispatcher.register(308, new ProtoMessageHandlerBase<LiveStreamMessages.SCVoipSignal>(connection) {
        });
        messageDispatcher.register(410, new ProtoMessageHandlerBase<LiveStreamMessages.SCWishListOpened>(connection) {
        });
        messageDispatcher.register(411, new ProtoMessageHandlerBase<LiveStreamMessages.SCWishListClosed>(connection) {
        });
        messageDispatcher.register(521, new ProtoMessageHandlerBase<LiveStreamMessages.SCLiveFansTopOpened>(connection) {
        });
        messageDispatcher.register(522, new ProtoMessageHandlerBase<LiveStreamMessages.SCLiveFansTopClosed>(connection) {
        });
        messageDispatcher.register(460, new ProtoMessageHandlerBase<LiveStreamMessages.SCLiveStreamAddToMusicStation>(connection) {
        });
        messageDispatcher.register(461, new ProtoMessageHandlerBase<LiveStreamMessages.SCLiveStreamRemoveFromMusicStation>(connection) {
        });
        messageDispatcher.register(587, new ProtoMessageHandlerBase<LiveStreamMessages.SCLiveDistrictRankInfo>(connection) {
        });
        messageDispatcher.register(588, new ProtoMessageHandlerBase<LiveStreamMessages.SCLiveDistrictRankClosed>(connection) {
        });
        messageDispatcher.register(595, new ProtoMessageHandlerBase<LiveFansGroupMessages.SCLiveFansGroupStatusChanged>(connection) {
        });
        // Called last, so the connection is notified only after every id above is mapped.
        connection.onHandlersRegistered();
    }

    @Override // java.lang.Runnable
    public void run() {
        // Declared outside the try so that the catch block can close a client that was created
        // before the failure.
        SocketClient socketClient = null;
        try {
            // The reset runs synchronously on this thread and finishes before the connecting
            // callback is posted or any socket is opened.
            new ResetConnectionTask(connection).run();
            // The callback is posted rather than called directly, so onConnecting runs on the
            // handler's thread; a null listener is simply skipped.
            connection.handler.post(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    ChatEvents c = LiveStreamConnectTask.this.connection.connectListener;
                    if (c != null) {
                        c.onConnecting();
                    }
                }
            });

            ConnectionConfig c = connection.config;
            socketClient = new SocketClient();
            ConnectionConfig.ServerAddress bootstrap = c.serverAddress;
            // The address is stored on the connection before connecting, so it stays set even if
            // the connect fails.
            connection.serverAddress = bootstrap;
            Log.d("LiveStreamFeedConn", "bootstrap");
            socketClient.bootstrap(null);
            // A missing server address is logged as "null", and the next line then throws, which
            // ends in the catch block.
            Log.d("LiveStreamFeedConn", String.format("connect %s", bootstrap == null ? "null" : bootstrap.address));
            // A missing url gives host "" and port -1, and these values are passed to connect
            // unchanged.
            String host = bootstrap.url == null ? "" : bootstrap.url.getHost();
            int port = bootstrap.url == null ? -1 : bootstrap.url.getPort();
            LongConnection longConnection = socketClient.connect(host, port);
            // The connection is attached before handlers are registered, and onConnected is posted
            // only after both steps succeed.
            connection.attachConnection(longConnection);
            registerHandlers(longConnection);

            connection.handler.post(new Runnable() {
                @Override
                public void run() {
                    ChatEvents c = LiveStreamConnectTask.this.connection.connectListener;
                    if (c != null) {
                        c.onConnected();
                    }
                }
            });
        } catch (Throwable throwable) {
            Log.d("livestream", "post reconnect on connect try catch");
            throwable.printStackTrace();

            if (socketClient != null) {
                try {
                    socketClient.close();
                } catch (Throwable throwable2) {
                    throwable2.printStackTrace();
                }
            }

            // A final copy is needed because the anonymous runnable below captures the throwable.
            final Throwable th = throwable;
            connection.handler.post(new Runnable() {
                @Override
                public void run() {
                    ClientErrorListener l = LiveStreamConnectTask.this.connection.errorListener;
                    if (l != null) {
                        l.onError(new BootstrapClientException(th));
                    }
                }
            });
        }
    }
}
