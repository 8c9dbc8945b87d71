// Stand-in for the Kuaishou live long-connection SDK's signal listener (renamed here to app.chat.MessageListener, and livemessage.MessageListener).
package app.chat;

public interface MessageListener<T> {
    default void onMessage(T message) {
    }
}
