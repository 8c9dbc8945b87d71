// Stand-in for com.yxcorp.livestream.longconnection.exception.ClientException (Kuaishou live SDK): an error on the client side of a live connection.
package com.yxcorp.livestream.longconnection.exception;

public class ClientException extends Exception {
    public ClientException(Throwable cause) {
        super(cause);
    }
}
