package crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Key source and nonce generator of the encrypted infoc path; initError is set if AES-GCM is missing. */
public final class CryptoProvider {
    public final SecureRandom random = new SecureRandom();
    public GeneralSecurityException initError;
    public final KeySource keySource = new KeySource();

    private CryptoProvider() {
        try {
            Cipher.getInstance((String) CryptoConstants.FORMAT);
        } catch (GeneralSecurityException e) {
            initError = e;
        }
    }

    public static final class Holder {
        public static final CryptoProvider INSTANCE = new CryptoProvider();
    }

    public static final class KeySource {
        public KeyMaterial getKeyMaterial() {
            return new KeyMaterial(new SecretKeySpec(CryptoConstants.KEY.getBytes(StandardCharsets.UTF_8), "AES"), CryptoConstants.KEY_ID.getBytes(StandardCharsets.UTF_8));
        }
    }
}
