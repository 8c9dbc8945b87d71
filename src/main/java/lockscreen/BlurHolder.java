/*
 * Carries the listener that BlurTask reads on the main thread to deliver the blurred drawable.
 */
package lockscreen;

public class BlurHolder implements WallpaperBlur {
    public BlurListener listener;
}
