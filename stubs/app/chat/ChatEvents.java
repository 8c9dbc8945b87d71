// Stand-in for the Kuaishou live long-connection SDK's status listener (renamed here to app.chat.ChatEvents).
package app.chat;

import com.kuaishou.livestream.message.nano.LiveStreamMessages;

public interface ChatEvents {
    void onConnected();

    void notifyStatus();

    /** A status listener that also hears a live chat begin and end. */
    class ChatEventHandler implements ChatEvents {
        @Override
        public void onConnected() {
        }

        @Override
        public void notifyStatus() {
        }

        public void onLiveChatReady(LiveStreamMessages.SCLiveChatReady chatReady) {
        }

        public void onLiveChatEnded() {
        }
    }
}
