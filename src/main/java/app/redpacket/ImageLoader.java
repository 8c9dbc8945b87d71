/*
 * Adapts image loading to the shared ImageManager: the url is displayed into the view with the
 * default options, while the context and scaleType arguments are not used.
 */
package app.redpacket;

import android.content.Context;
import android.widget.ImageView;

import app.image.ImageManager;
import app.imageconfig.ImageOptions;

public class ImageLoader implements app.config4.ImageLoader {
    @Override
    public void loadImage(Context context, String url, ImageView view, int scaleType) {
        ImageManager manager = ImageManager.getInstance();
        ImageOptions options = ImageOptions.defaultOptions;
        manager.displayImage(url, view, options);
    }
}
