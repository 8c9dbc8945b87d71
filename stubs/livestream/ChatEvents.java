// Stand-in for the Kuaishou live SDK's feed-connection status listener (renamed here to livestream.ChatEvents).
package livestream;

public interface ChatEvents {
    void onConnecting();

    void onConnected();
}
