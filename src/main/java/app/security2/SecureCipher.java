/*
 * Contract for encrypting, decrypting and signing data keyed by an app id and an SDK type
 * constant; the two cipher calls take a string and a byte array and return bytes, while signing
 * also takes an app key and returns a string.
 */
package app.security2;

import androidx.annotation.NonNull;

import com.middleware.security.wrapper.SDKType;

public interface SecureCipher {
    byte[] atlasEncrypt(String data, @NonNull String appId,
                        @SDKType int sdkType, byte[] content);

    byte[] atlasDecrypt(String data, @NonNull String appId,
                        @SDKType int sdkType, byte[] content);

    /**
     * App id and app key are declared non-null.
     */
    String atlasSign(@NonNull String appId, @NonNull String appKey,
                     @SDKType int sdkType, String content);
}
