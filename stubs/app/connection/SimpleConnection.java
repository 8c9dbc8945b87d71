// Stand-in for the Kuaishou live long-connection SDK's single-server connection (renamed here to app.connection.SimpleConnection).
package app.connection;

import java.util.Collections;

import app.chat.ConnectRequest;

public class SimpleConnection extends Connection {
    /** address: "host:port" of the live server. */
    public SimpleConnection(String address) {
        super(Collections.singletonList(new ConnectRequest.Server("0", address)));
    }
}
