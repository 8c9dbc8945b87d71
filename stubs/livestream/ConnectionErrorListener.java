// Stand-in for the Kuaishou live SDK's feed-connection error listener (renamed here to livestream.ConnectionErrorListener).
package livestream;

import com.yxcorp.livestream.longconnection.exception.ClientException;

public interface ConnectionErrorListener {
    void onError(ClientException e);
}
