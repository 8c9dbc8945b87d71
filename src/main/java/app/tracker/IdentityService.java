/*
 * Binder interface whose abstract Stub carries a Proxy that wraps a remote IBinder. The proxy
 * defines no transactions, and its asBinder returns the wrapped binder.
 */
package app.tracker;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IdentityService extends IInterface {

    public static abstract class Stub extends Binder implements IdentityService{
        public static final int defaultTransaction = 0;

        public static class Proxy implements IdentityService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
