// Stand-in for the Kuaishou live long-connection SDK's error listener (renamed here to app.chat.ClientErrorListener).
package app.chat;

import com.yxcorp.livestream.longconnection.exception.ClientException;

public interface ClientErrorListener {
    void onError(ClientException clientException);
}
