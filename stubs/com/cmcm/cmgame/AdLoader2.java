// Stand-in for the game SDK's (com.cmcm.cmgame) feed-ad loader of the quit dialog: a load answers at once, a show puts
// a plain view in the container.
package com.cmcm.cmgame;

import android.view.ViewGroup;
import android.widget.TextView;

public class AdLoader2 {
    public final String codeId;
    public ViewGroup container;
    public String gameId;
    public String gameSource;
    public boolean loaded;

    public AdLoader2(String codeId) {
        this.codeId = codeId;
    }

    public void loadAd(boolean showNow) {
        loaded = true;
        if (showNow && container != null) showAd(container, gameId, gameSource);
    }

    public void showAd(ViewGroup container, String gameId, String source) {
        this.container = container;
        TextView ad = new TextView(container.getContext());
        ad.setText("ad " + codeId);
        container.removeAllViews();
        container.addView(ad);
    }
}
