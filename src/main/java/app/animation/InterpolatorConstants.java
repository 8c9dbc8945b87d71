/*
 * Creates a bounce, an accelerate and an overshoot interpolator once at class load and discards
 * them; DEFAULT_MODE is zero.
 */
package app.animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;

public class InterpolatorConstants {
    public final static int DEFAULT_MODE = 0;

    static {
        new BounceInterpolator();
        new AccelerateInterpolator();
        new OvershootInterpolator(4);
    }

    public InterpolatorConstants() {
    }
}
