/*
 * Holds one process-wide CacheEntry with the last blurred wallpaper bitmap and its source
 * drawable, written by BlurTask and read through getBitmap; field access is guarded by locking on
 * the entry itself.
 */
package lockscreen;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;

public class BlurCache {
    public static volatile CacheEntry instance;

    public static class CacheEntry {
        public Drawable drawable;
        public SoftReference<Bitmap> bitmapRef;
    }

    /**
     * Double-checked locking on the volatile field creates the entry once, even under concurrent
     * first calls.
     */
    public static CacheEntry getInstance() {
        if (instance == null) {
            synchronized (CacheEntry.class) {
                if (instance == null) {
                    instance = new CacheEntry();
                }
            }
        }
        return instance;
    }

    public static Bitmap getBitmap() {
        SoftReference<Bitmap> bitmapRef;
        CacheEntry entry = getInstance();
        synchronized (entry) {
            bitmapRef = entry.bitmapRef;
        }
        // Returns null when no blur has been stored yet or when the collector has cleared the soft
        // reference under memory pressure.
        return bitmapRef == null ? null : bitmapRef.get();
    }
}
