/*
 * Contract for receiving one RewardTask event per handle call.
 */
package ad.internal;

import task.RewardTask;

public interface AdEventHandler {
    void handle(RewardTask event);
}
