package app.livestream.feed;

import com.yxcorp.livestream.longconnection.exception.EnterRoomTimeOutException;

import app.chat.ClientErrorListener;


/**
 * Задача, отвечающая за обработку ситуации, когда соединение настроил, но сервер так и не ответил на ENTER_ROOM_REQ в
 * течение N секунд
 */
public class EnterRoomTimeoutTask implements Runnable {
    public final EnterRoomTask owner;

    public EnterRoomTimeoutTask(EnterRoomTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ClientErrorListener l = owner.connection.errorListener;
        // With no error listener the timeout is dropped silently.
        if (l != null) {
            l.onError(
                    new EnterRoomTimeOutException()
            );
        }
    }
}
