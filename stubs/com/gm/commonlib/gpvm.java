// Stand-in for the game SDK's native signer com.gm.commonlib.gpvm (libnative-gamesdk.so): the MD5 hex of body + length.
package com.gm.commonlib;

import java.math.BigInteger;
import java.security.MessageDigest;

public class gpvm {
    public static String stringFromJNI(String body, int length) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((body + length).getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            return "";
        }
    }
}
