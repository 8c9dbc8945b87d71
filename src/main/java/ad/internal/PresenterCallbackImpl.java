/*
 * Splash event listener that only stores the SplashAdCallback it is built with.
 */
package ad.internal;

public class PresenterCallbackImpl implements SplashAdProvider.SplashEventListener {

    public final SplashAdCallback options;

    public PresenterCallbackImpl(SplashAdCallback options) {
        this.options = options;
    }
}
