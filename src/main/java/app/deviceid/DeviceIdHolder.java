/*
 * Holds the one shared DeviceIdClient that the provider binds through and reads from.
 */
package app.deviceid;

public final class DeviceIdHolder {
	public static DeviceIdClient client = new DeviceIdClient();
}
