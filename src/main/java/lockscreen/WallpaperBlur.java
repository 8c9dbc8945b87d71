/*
 * Marker interface for blur holders; its nested BlurListener receives the blurred wallpaper as a
 * Drawable.
 */
package lockscreen;

import android.graphics.drawable.Drawable;

public interface WallpaperBlur {

    public interface BlurListener {
        void onBlurred(Drawable blurDrawable);
    }

}
