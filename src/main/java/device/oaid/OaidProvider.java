/*
 * Obtains the device's OAID and reports it through the IdCallback given to the constructor.
 * setCallback first reads a global setting, then binds the Huawei identifier service and waits for
 * the connection. The connector then routes the outcome to register, which reads the ID over
 * Binder, or to connect, which reports failure. Results land in oaid and loaded, which getName and
 * isReady expose.
 */
package device.oaid;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.provider.Settings;
import android.text.TextUtils;

import app.service.IDownloadTask;
import app.service.IRemoteService;

import app.callback.IdCallback;

import java.util.concurrent.TimeUnit;

public final class OaidProvider implements IDownloadTask, IRemoteService {

    public OaidConnector connector;
    public IdCallback listener;
    public Context context;

    /**
     * Stays empty until an ID is found; loaded turns true only together with a non-empty value.
     */
    public String oaid = "";
    public boolean loaded = false;

    @Override
    public final boolean isRunning() {
        return false;
    }

    public OaidProvider(Context context, IdCallback idCallback) {
        this.context = context;
        this.listener = idCallback;
        this.connector = new OaidConnector(context);
    }

    /**
     * Reports go to the listener passed to the constructor, not to the callback argument.
     */
    @Override
    public final void setCallback(final IdCallback callback) {
        // On API 24 and up, a global setting is tried first. A hit reports success; binding still
        // follows, and a failed bind then reports nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                String pps_oaid = Settings.Global.getString(context.getContentResolver(), "pps_oaid");
                if (!TextUtils.isEmpty(pps_oaid)) {
                    oaid = pps_oaid;
                    loaded = true;
                    IdCallback idCallback = this.listener;
                    if (idCallback != null) {
                        idCallback.onResult(true, this);
                    }
                }
            } catch (Throwable e) {}
        }
        OaidConnector connector = this.connector;
        long currentTimeMillis = System.currentTimeMillis();
        try {
            connector.callback = this;
            // Throws if the package is not installed, which skips binding and lands in the catch
            // that reports failure.
            connector.context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
            Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
            intent.setPackage("com.huawei.hwid");
            connector.bindTime = System.currentTimeMillis();
            if (connector.context.bindService(intent, connector.connection, Context.BIND_AUTO_CREATE)) {
                // Blocks up to two seconds for onServiceConnected. Android delivers that callback
                // on the main thread, so the wait can only succeed when this method runs on
                // another thread; on timeout the service is still null and failure is reported.
                connector.latch.await(2000L, TimeUnit.MILLISECONDS);
                if (connector.service != null) {
                    // elapsed bind time, not used
                    Long.toString(System.currentTimeMillis() - currentTimeMillis);
                    connector.notifyResult(true);
                    return;
                }
            }
            connector.notifyResult(false);
        } catch (Throwable th) {
            connector.notifyResult(false);
        }
    }

    @Override
    public final void cancel() {
        OaidConnector connector = this.connector;
        if (connector != null) {
            ServiceConnection serviceConnection = connector.connection;
            if (!(serviceConnection == null || connector.context == null)) {
                connector.context.unbindService(serviceConnection);
            }
        }
    }

    @Override
    public final IBinder asBinder() {
        return null;
    }

    @Override
    public final String getName() {
        return this.oaid;
    }

    @Override
    public final boolean isReady() {
        return this.loaded;
    }

    @Override
    public final void connect() {
        IdCallback iDCallback = this.listener;
        // Failure is reported only if no ID was found yet, so an ID from the global setting keeps
        // its success report.
        if (iDCallback != null && !this.loaded) {
            iDCallback.onResult(false, this);
        }
    }

    @Override
    public final void register(IInterface iInterface) {
        try {
            IOaidService oaidService = (IOaidService) iInterface;
            String oaid = oaidService.getOaid();
            // An ID equal to the one already held, such as the same value read from the global
            // setting, returns early so success is not reported twice.
            if (!TextUtils.isEmpty(oaid)) {
                String str = this.oaid;
                if (oaid.equals(str)) {
                    return;
                }
            }

            // The service is queried a second time here, so the stored value comes from a fresh
            // Binder call.
            this.oaid = oaidService.getOaid();
            if (!TextUtils.isEmpty(this.oaid)) {
                this.loaded = true;
                IdCallback callback = this.listener;
                if (callback != null) {
                    callback.onResult(true, this);
                }
            } else {
                IdCallback callback2 = this.listener;
                if (callback2 != null) {
                    // An empty ID reports failure with a null provider, unlike connect, which
                    // passes this.
                    callback2.onResult(false, null);
                }
            }
        } catch (Throwable th) {
            // do nothing
        }
    }
}
