// Stand-in for the game SDK's (com.cmcm.cmgame) permission screen; only its callback type is used.
package com.cmcm.cmgame.activity;

import android.app.Activity;

public class PermissionRequestActivity extends Activity {
    /** Told the outcome of a permission request. */
    public interface PermissionCallback {
    }
}
