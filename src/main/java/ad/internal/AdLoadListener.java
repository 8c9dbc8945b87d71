/*
 * Listener contract for one ad load, reporting a plain load, a load that comes with its HdAdView,
 * the ad being shown, or a failure with a message.
 */
package ad.internal;

import ad.data.HdAdView;

/**
 *
 * A simple adLoad listener
 */
public interface AdLoadListener {
    void onLoaded();
    void onLoadedWith(HdAdView ad);
    void onShown();
    void onFail(String message);
}
