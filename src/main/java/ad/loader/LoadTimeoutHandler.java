/*
 * Runnable fired when a competitive layer's time runs out: it flags the timeout, logs it, decides
 * whether the competition already succeeded, then resolves the competition.
 */
package ad.loader;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public final class LoadTimeoutHandler implements Runnable {

    public final CompetitiveStratifyGroup owner;

    public LoadTimeoutHandler(CompetitiveStratifyGroup owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.layerTimeout = true;
        LogUtils.logi(owner.logTag,
                owner.logPrefix + "加载失败，失败原因：超时",
                false);
        // All three must hold: a first loader exists, it has a load result, and that result is a
        // success; a first loader still waiting gives false.
        owner.competeSucceed = owner.firstLoader != null && owner.firstLoader.mHasLoadResult && owner.firstLoader.loadSucceed;
        owner.resolveCompetition();
    }
}
