/*
 * Abstract Binder base for a local IDeviceIdService implementation; it adds only a constant.
 */
package app.deviceid;

import android.os.Binder;

public abstract class IDeviceIdServiceStub extends Binder implements IDeviceIdService {
	public static final int version = 0;
}
