package signature;

import app.util.Md5Util;

/** Signs a device value for the activation body (signatureM). */
public final class DeviceSignature {
    private static final DeviceSignature INSTANCE = new DeviceSignature();

    public static DeviceSignature getInstance() {
        return INSTANCE;
    }

    public String sign(String value) {
        return Md5Util.md5(value);
    }
}
