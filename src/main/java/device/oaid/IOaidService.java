package device.oaid;

import android.os.IInterface;

/** The HMS OpenDeviceIdentifierService (com.uodis.opendevice.aidl), also named IOpenDeviceIdService. */
public interface IOaidService extends IInterface {
    String getOaid();
}
