// Stand-in for the Kuaishou live long-connection SDK's retry state (renamed here to app.chat.ConnectionState).
package app.chat;

import java.util.ArrayList;
import java.util.List;

public class ConnectionState {
    public int retryCount;
    public int lastErrorCode;
    public final List<String> seenIds = new ArrayList<>();
}
