// Stand-in for com.kwad.sdk.utils.StringUtils (Kuaishou ad SDK, no registry serves it).
package com.kwad.sdk.utils;

public class StringUtils {
    public static String safe(String s) {
        return s == null ? "" : s;
    }
}
