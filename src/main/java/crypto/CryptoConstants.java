package crypto;

/** Packet format and the key the infoc receiver shares for encrypted (type 5) records. */
public final class CryptoConstants {
    public static final Object FORMAT = "AES/GCM/NoPadding";
    public static final String KEY_ID = "infoc-k1";
    /** 16 ASCII bytes: an AES-128 key. */
    public static final String KEY = "kinfoc-gcm-key-1";
}
