package ad.internal;

import ad.event.AdEvent;

public interface AdEventHandler {
    /**
     * Receives one ad event per call.
     */
    void handle(AdEvent event);
}
