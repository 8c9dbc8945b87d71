/*
 * Turns the bound service's binder into an IOaidService on the connector and releases the thread
 * waiting on the latch.
 */
package device.oaid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;


import java.util.concurrent.CountDownLatch;

public final class OaidServiceConnection implements ServiceConnection {
    public OaidConnector owner;

    public OaidServiceConnection(OaidConnector owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            OaidConnector oaidConnector = owner;
            IOaidService iOaidService;
            if (iBinder == null) {
                iOaidService = null;
            } else {
                // A local interface exists when the service runs in the same process; otherwise
                // calls go through OaidBinderProxy, which transacts over the binder.
                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                iOaidService = queryLocalInterface != null && queryLocalInterface instanceof IOaidService
                        ? (IOaidService) queryLocalInterface : new OaidBinderProxy(iBinder);
            }
            oaidConnector.service = iOaidService;

            // The latch is counted down even when the binder was null, so the waiting thread wakes
            // at once and sees no service.
            CountDownLatch latch = owner.latch;
            if (latch != null) {
                latch.countDown();
            }
        } catch (Throwable th) {
            // do nothing
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Disconnection only clears the service; the latch is not reset and no result is reported.
        owner.service = null;
    }
}
