/*
 * Keeps one process-wide SecurityManager in a holder class that is initialized on first access,
 * and hands out its SecureCipher. When no wrapper is set, getWrapper builds a new placeholder
 * cipher on every call: encrypt and decrypt return empty arrays, sign returns an empty string, and
 * an error is logged each time. Callers therefore always get non-null results, but nothing is
 * encrypted or signed.
 */
package app.security;

import android.util.Log;

import androidx.annotation.NonNull;

import app.security2.SecureCipher;

public class SecurityManager {
  private static final String TAG = "安全sdk";
  private static final String LOG_MSG = "必须先集成安全sdk https://wiki.example/pages/viewpage.action?pageId=111359014，" +
          "调用 setWrapper() 接口 \n" +
          "如果引用了安全SDK，请先初始化安全SDK模块，当前实现为默认实现。";

  public static final class SingletonHolder {
    public static final SecurityManager INSTANCE = new SecurityManager();
  }

  /**
   * Public and assigned from outside; while it stays null every getWrapper call takes the
   * placeholder path.
   */
  public SecureCipher wrapper;

  @NonNull
  public SecureCipher getWrapper() {
    SecureCipher cipher = wrapper;
    if (cipher == null) {
      // default no-op implementation, not stored in the field
      cipher = new SecureCipher() {
        @Override
        public byte[] atlasEncrypt(String namespace, @NonNull String scene, int keyId, byte[] plainText) {
          return new byte[0];
        }

        @Override
        public byte[] atlasDecrypt(String namespace, @NonNull String scene, int keyId, byte[] cipherText) {
          return new byte[0];
        }

        @Override
        public String atlasSign(@NonNull String biz, @NonNull String scene, int keyId, String srcStr) {
          return "";
        }
      };
      // Logged on every call that falls back, since the placeholder is never kept.
      Log.e(TAG, LOG_MSG);
    }
    return cipher;
  }
}
