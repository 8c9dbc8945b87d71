/*
 * Holds one shared LruCache from string keys to LottieComposition objects in the static instance.
 */
package keypath;

import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

/**
 * Caches {@link Composition}s by their string key.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class CompositionCache {
  
  public static final CompositionCache instance = new CompositionCache();
  
  public final LruCache<String, LottieComposition> cache;
  
  @VisibleForTesting
  public CompositionCache() {
    // androidx LruCache sizes each entry as 1 by default, so this keeps twenty compositions and
    // evicts the least recently used one past that.
    cache = new LruCache<>(20);
  }
}
