package crypto;

import javax.crypto.SecretKey;

/** An AES key and the id the packet header names it by. */
public final class KeyMaterial {
    public final SecretKey aesKey;
    public final byte[] keyId;

    public KeyMaterial(SecretKey aesKey, byte[] keyId) {
        this.aesKey = aesKey;
        this.keyId = keyId;
    }
}
