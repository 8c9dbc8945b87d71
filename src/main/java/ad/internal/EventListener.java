package ad.internal;

import event.AppEvent;

public interface EventListener {

    /**
     * Receives each event that ListenerNotifyTask delivers.
     */
    void onEvent(AppEvent reason);

}
