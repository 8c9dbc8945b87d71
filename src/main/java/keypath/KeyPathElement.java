package keypath;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

/**
 * An element that can be resolved to a {@link KeyPath}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface KeyPathElement {
  /**
   * Resolve a keypath.
   */
  void resolveKeyPath(KeyPath keyPath, int currentDepth, List<KeyPath> accumulator,
      KeyPath currentKeyPath);
  
  /**
   * Add a callback for a given property.
   */
  <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback);
}
