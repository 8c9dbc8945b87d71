/*
 * Computes an uppercase hexadecimal MD5 of a string's UTF-8 bytes, using one MessageDigest created
 * when the class loads.
 */
package app.util;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static final char[]
        hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static final MessageDigest
        digest;

    static {
        MessageDigest md5 = null;
        try {
            // If the algorithm is unavailable, digest stays null and md5 returns an empty string
            // for every input.
            md5 = MessageDigest.getInstance("md5");
        } catch (NoSuchAlgorithmException e) {
            // do nothing
        }
        digest = md5;
    }

    public static String md5(String from) {
        if (digest == null) {
            return "";
        }
        // Null or empty input returns an empty string, not the hash of empty input.
        if (TextUtils.isEmpty(from)) {
            return "";
        }
        byte[] source = from.getBytes(Charset.forName("UTF-8"));
        byte[] resultBytes;
        // MessageDigest is not thread-safe, so the shared instance is used under the class lock;
        // digest() also resets it for the next call.
        synchronized (Md5Util.class) {
            resultBytes = digest.digest(source);
        }
        if (resultBytes == null || resultBytes.length == 0) {
            return null;
        }
        // Each byte becomes two characters, high nibble first, so 16 MD5 bytes give 32 characters;
        // byte 0x3C gives "3C".
        char[] ss = new char[resultBytes.length << 1];
        int k = 0;
        for (byte resultByte : resultBytes) {
            ss[k++] = hexDigits[(resultByte & 0xf0) >> 4];
            ss[k++] = hexDigits[resultByte & 0x0f];
        }
        return new String(ss);
    }

}
