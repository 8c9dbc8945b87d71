/*
 * AdEventHandler whose handle method ignores every RewardTask it receives.
 */
package ad.internal;

import task.RewardTask;

public class NoOpEventListener implements AdEventHandler {

    @Override
    public void handle(RewardTask reason) {

    }
}
