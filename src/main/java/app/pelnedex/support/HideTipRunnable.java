/*
 * Wraps a VideoAdFloatController's hideTip call in a Runnable so it can be run wherever a Runnable
 * is accepted.
 */
package app.pelnedex.support;

import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;

// Hides the tip of the given controller
public final class HideTipRunnable implements Runnable {
    public final VideoAdFloatController controller;

    public HideTipRunnable(VideoAdFloatController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.hideTip();
    }
}
