// Stand-in for the Kuaishou live long-connection SDK's multi-server connection (renamed here to app.connection.RoundsConnection): each reconnect tries the next server of the rounds.
package app.connection;

import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.List;

import app.chat.ConnectRequest;
import app.chat.MessageListener;

public class RoundsConnection extends Connection {

    /** The servers to go round. */
    public static class Rounds {
        public final List<ConnectRequest.Server> mRounds = new ArrayList<>();
    }

    /** A listener as registered for a signal type. */
    public static class SignalHandler {
        public final int type;
        public final Class<? extends MessageNano> clazz;
        public final MessageListener listener;

        public SignalHandler(int type, Class<? extends MessageNano> clazz, MessageListener listener) {
            this.type = type;
            this.clazz = clazz;
            this.listener = listener;
        }
    }

    public RoundsConnection(Rounds rounds, boolean startAtFirst) {
        super(rounds.mRounds);
    }
}
