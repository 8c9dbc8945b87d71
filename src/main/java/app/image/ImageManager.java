package app.image;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.imageconfig.ImageOptions;

/** Loads an image URL off the main thread and sets it on the view. */
public class ImageManager {
    static final ImageManager INSTANCE = new ImageManager();
    final ExecutorService executor = Executors.newFixedThreadPool(2);
    final Handler main = new Handler(Looper.getMainLooper());

    public static ImageManager getInstance() {
        return INSTANCE;
    }

    public void displayImage(final String url, final ImageView view, ImageOptions options) {
        executor.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final android.graphics.Bitmap bitmap = BitmapFactory.decodeStream(in);
                main.post(() -> view.setImageBitmap(bitmap));
            } catch (Exception ignore) {
            }
        });
    }
}
