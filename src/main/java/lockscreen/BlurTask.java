/*
 * Blurs a wallpaper drawable and hands the result to the holder's listener. run shrinks the bitmap
 * to a fifth of each side, blurs it, and posts a main-thread callback that wraps it in a
 * BitmapDrawable. It then stores the blurred bitmap and the source drawable in BlurCache. Any
 * failure ends the run quietly with a log entry.
 */
package lockscreen;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.blankj.utilcode.util.ImageUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import common.AppUtils;
import task.thread.ThreadUtils2;
import text.TextBuilder;

import java.lang.ref.SoftReference;

public class BlurTask implements Runnable {
    public final BlurHolder holder;
    public final Drawable drawable;

    public BlurTask(BlurHolder holder, Drawable resource) {
        this.holder = holder;
        drawable = resource;
    }

    @Override
    public void run() {
        try {
            Drawable drawable = this.drawable;
            // Only a BitmapDrawable is handled; any other drawable type leaves the listener
            // uncalled and the cache unchanged.
            if (!(drawable instanceof BitmapDrawable)) {
                return;
            }
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
            float scaleRatio = 0.2f;
            // For a 1080x1920 bitmap this gives 216x384, so the blur works on a twenty-fifth of
            // the pixels.
            int scaledWidth  = (int) (bitmap.getWidth()  * scaleRatio);
            int scaledHeight = (int) (bitmap.getHeight() * scaleRatio);
            // Scaling is skipped when truncation leaves the size unchanged, such as for a 0-wide
            // bitmap.
            if (scaledWidth != bitmap.getWidth() || scaledHeight != bitmap.getHeight()) {
                try {
                    bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
                } catch (OutOfMemoryError e) {
                    bitmap = null;
                    Log.i("WallpaperUtil", "create scale bitmap out of memory");
                } catch (Exception e) {
                    bitmap = null;
                    Log.i("WallpaperUtil", "create scale bitmap exception");
                }
            }
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
            // The blur radius is 10 pixels on the shrunken bitmap.
            final Bitmap blurred = ImageUtils.stackBlur(bitmap, 10);
            if (blurred == null || blurred.isRecycled()) {
                return;
            }
            ThreadUtils2.postMain(new Runnable() {
                @Override
                public void run() {
                    // The bitmap may be recycled before the posted callback runs, so it is checked
                    // again here.
                    if (blurred.isRecycled()) {
                        return;
                    }
                    // The listener is read when the callback runs, so a listener set or cleared
                    // after the task began is the one that counts.
                    WallpaperBlur.BlurListener listener = holder.listener;
                    if (listener != null) {
                        Resources res = AppUtils.getContext().getResources();
                        BitmapDrawable result = new BitmapDrawable(res, blurred);
                        listener.onBlurred(result);
                    }
                }
            }, true);
            // These cache writes come after the post, so the listener can fire before BlurCache
            // holds the new bitmap.
            BlurCache.CacheEntry entry = BlurCache.getInstance();
            synchronized (entry) {
                // A soft reference lets the collector reclaim the blurred bitmap under memory
                // pressure.
                entry.bitmapRef = new SoftReference<>(blurred);
            }
            Drawable originDrawable = this.drawable;
            entry = BlurCache.getInstance();
            synchronized (entry) {
                entry.drawable = originDrawable;
            }
        } catch (Throwable e) {
            LogUtils.loge("LockScreen_BlurImpl",
                    TextBuilder.start("锁屏设置高斯模糊失败： ").append(e.getMessage()).toString());
        }
    }
}
