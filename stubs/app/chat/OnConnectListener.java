// Stand-in for the Kuaishou live long-connection SDK's connect listener (renamed here to app.chat.OnConnectListener).
package app.chat;

public interface OnConnectListener {
    default void onConnect() {
    }
}
