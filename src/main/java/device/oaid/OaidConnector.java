/*
 * Holds the state of one bind attempt: the connection callback sets the service and counts down
 * the latch, and the provider waits on it and then calls notifyResult. The latch starts at one and
 * is never replaced.
 */
package device.oaid;

import android.content.Context;
import android.content.ServiceConnection;

import app.service.IRemoteService;

import java.util.concurrent.CountDownLatch;

public final class OaidConnector {

    public IOaidService service = null;
    public IRemoteService callback;
    public Context context;

    public CountDownLatch latch = new CountDownLatch(1);
    public ServiceConnection connection;
    public long bindTime = 0;

    public OaidConnector(Context context) {
        this.context = context;
        this.connection = new OaidServiceConnection(this);
    }

    /**
     * True hands the bound service to register, false calls connect; exceptions from either are
     * swallowed.
     */
    public final void notifyResult(boolean ready) {
        try {
            if (ready) {
                callback.register(this.service);
            } else {
                callback.connect();
            }
        } catch (Throwable e) {
            // do nothing
        }
    }
}
