// Stand-in for com.yxcorp.livestream.longconnection.exception.BootstrapClientException (Kuaishou live SDK): the socket could not be set up.
package com.yxcorp.livestream.longconnection.exception;

public class BootstrapClientException extends ClientException {
    public BootstrapClientException(Throwable cause) {
        super(cause);
    }
}
