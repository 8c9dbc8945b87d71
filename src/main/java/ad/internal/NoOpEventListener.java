package ad.internal;

import event.AppEvent;

public class NoOpEventListener implements AdEventHandler {

    /**
     * Ignores every event, for places that need a handler but no reaction.
     */
    @Override
    public void handle(AppEvent reason) {

    }
}
