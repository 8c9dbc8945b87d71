/*
 * Ad event listener that also receives statistics events.
 */
package app.ads.api;

import download.model.AdStatsEvent;

public interface ExtendedAdEventListener extends AdEventListener {
    void onAdStats(AdStatsEvent statsEvent);
}
