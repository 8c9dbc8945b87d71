/*
 * Runnable that wraps an HdAdBean in an HdAdView and delivers it to the load listener.
 */
package ad.internal;

import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdBean;

import ad.data.HdAdView;

public class HdAdShowRunnable implements Runnable {

    public final AdLoadListener owner;

    public final HdAdBean ad;

    public HdAdShowRunnable(AdLoadListener holder, HdAdBean ad) {
        this.owner = holder;
        this.ad = ad;
    }

    /**
     * owner receives the new view and is also passed into it.
     */
    @Override
    public void run() {
        owner.onLoadedWith(new HdAdView(ad, owner));
    }
}
