// Stand-in for MSA (com.bun.miitmdid) JLibrary: loads the library once for a context.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static Context context;

    public static void InitEntry(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
