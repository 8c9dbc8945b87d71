/*
 * An AdEventHandler whose handle ignores every RewardTask it receives.
 */
package ad.internal;

import task.RewardTask;

/**
 * 什么也不做的广告监听
 */
public class NoOpAdDispatchListener implements AdEventHandler {
    @Override
    public void handle(RewardTask event) {

    }
}
