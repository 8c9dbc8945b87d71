// Stand-in for the game SDK's (com.cmcm.cmgame) holder of the quit dialog's feed ad.
package com.cmcm.cmgame;

public class AdManager {
    public static final AdManager INSTANCE = new AdManager();
    public AdLoader2 adLoader;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Takes the shown ad out of its container; the loader stays for the next dialog. */
    public void release() {
        if (adLoader != null && adLoader.container != null) adLoader.container.removeAllViews();
    }
}
