/*
 * Holds the red-packet bar state shared by the animation listener and the request callbacks: flags
 * for pending open and add requests, the counts from the last response, and the view. The
 * constructor starts a game load whose answer, like each later open or add answer, is copied into
 * the presenter by updateState. The bar's progress value itself lives in the loader's density
 * field, not here.
 */
package app.redpacket;

import android.animation.ValueAnimator;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import ad.internal.BaoQuGameLoader;

public class RedPacketProgressPresenter implements RedPacketPresenter {
    public float progress;
    public BaoQuGameLoader requestManager;
    public final Context context;
    public RedPacketView view;

    public boolean animating;
    public boolean requesting;
    public boolean redPacketAvailable;
    public int obtainableCount;
    public int enableCount;
    public boolean submitting;
    public ValueAnimator animator;

    /**
     * Marks red packets available only when the response is non-null, the switch is on and either
     * count is positive: enable 0 with obtainable 3 stays available, both at 0 does not.
     */
    public static void updateState(RedPacketProgressPresenter redPacketProgressPresenter, BaoQuGameResponse baoQuGameResponse) {
        boolean redPacketAvailable = true;
        if (baoQuGameResponse == null || !baoQuGameResponse.isRedPacketSwitch() ||
                (baoQuGameResponse.getEnableRedPacketCount() <= 0 &&
                        baoQuGameResponse.getObtainableRedPacketCount() <= 0)) {
            redPacketAvailable = false;
        }
        redPacketProgressPresenter.redPacketAvailable = redPacketAvailable;

        redPacketProgressPresenter.obtainableCount = baoQuGameResponse.getObtainableRedPacketCount();
        redPacketProgressPresenter.enableCount = baoQuGameResponse.getEnableRedPacketCount();

        RedPacketView view = redPacketProgressPresenter.view;
        if (view != null) {
            view.setEnable(redPacketProgressPresenter.redPacketAvailable);
            view.updateRewardCount(baoQuGameResponse.getEnableRedPacketCount());

            // The bar stays full once no more red packets can be obtained.
            float f = redPacketProgressPresenter.requestManager.density;
            f = redPacketProgressPresenter.obtainableCount <= 0 ? 100 : f;
            view.setProgress(f);
        }
    }

    public RedPacketProgressPresenter(RedPacketView redPacketView) {
        this.view = redPacketView;
        this.requestManager = BaoQuGameLoader.getInstance();
        this.context = SceneAdSdk.getApplication();
        // Fields are assigned before loadGame, so the init callback finds the view and loader in
        // place whenever it runs.
        this.requestManager.loadGame(new RedPacketInitCallback(this));
    }

}
