/*
 * Single-method callback that receives a RewardTask event; ListenerNotifyTask calls it, for
 * example.
 */
package ad.internal;

import task.RewardTask;

public interface EventListener {

    void onEvent(RewardTask reason);

}
