// Stand-in for com.yxcorp.livestream.longconnection.exception.EnterRoomTimeOutException (Kuaishou live SDK): the server did not ack entering the room in time.
package com.yxcorp.livestream.longconnection.exception;

public class EnterRoomTimeOutException extends ClientException {
    public EnterRoomTimeOutException() {
        super(null);
    }
}
