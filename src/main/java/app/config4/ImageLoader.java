/*
 * Contract for loading an image from a URL into an ImageView, given a default resource id.
 */
package app.config4;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(Context context, String url, ImageView imageView, int defaultResId);
}
