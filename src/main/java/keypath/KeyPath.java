/*
 * Matches names against a key list in which "*" stands for any one name and "**" for any run of
 * names. Each depth-taking method tests one name against the key at a given index, and
 * "__container" is accepted wherever it appears. addKey and resolve return changed copies and
 * leave the original as it was.
 */
package keypath;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import text.TextBuilder;

public class KeyPath {
  public final List<String> keys;
  @Nullable
  public KeyPathElement resolvedElement;
  
  public KeyPath(String... keys) {
    // Arrays.asList wraps the given array without copying, so this list is fixed-size and shows
    // later changes to the caller's array.
    this.keys = Arrays.asList(keys);
  }
  
  @CheckResult
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public KeyPath addKey(String key) {
    // The copy holds an ArrayList, so add works here; on the fixed-size varargs list it would
    // throw UnsupportedOperationException.
    KeyPath newKeyPath = new KeyPath(this);
    newKeyPath.keys.add(key);
    return newKeyPath;
  }
 
  
  public KeyPath(KeyPath keyPath) {
    this.keys = new ArrayList<>(keyPath.keys);
    this.resolvedElement = keyPath.resolvedElement;
  }
  
  public final boolean endsWithGlobstar() {
    List<String> keys = this.keys;
    // An empty key list makes get(-1) throw IndexOutOfBoundsException.
    return keys.get(keys.size() - 1).equals("**");
  }
  
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public boolean matches(String key, int depth) {
    if (depth >= this.keys.size()) {
      return false;
    } else {
      boolean isLastDepth;
      if (depth == this.keys.size() - 1) {
        isLastDepth = true;
      } else {
        isLastDepth = false;
      }
      
      String keyAtDepth = this.keys.get(depth);
      if (!keyAtDepth.equals("**")) {
        boolean keyMatches;
        if (!keyAtDepth.equals(key) && !keyAtDepth.equals("*")) {
          keyMatches = false;
        } else {
          keyMatches = true;
        }
        
        boolean depthMatches;
        // A plain key matches only at the last index, or at the second-last when the path ends in
        // "**": with keys a, b, ** the name b matches at depth 1.
        if (!isLastDepth && (depth != this.keys.size() - 2 || !this.endsWithGlobstar())) {
          depthMatches = false;
        } else {
          depthMatches = true;
        }
        
        return depthMatches && keyMatches;
      } else {
        boolean nextKeyMatches;
        if (!isLastDepth && this.keys.get(depth + 1).equals(key)) {
          nextKeyMatches = true;
        } else {
          nextKeyMatches = false;
        }
        
        // When the key at depth is "**", the name must equal the next key and that key must end
        // the path, or precede a final "**". With keys a, **, c the name c at depth 1 is true and
        // b is false, and a trailing "**" matches any name.
        return nextKeyMatches ? (depth != this.keys.size() - 2 && (depth != this.keys.size() - 3 || !this.endsWithGlobstar()) ? false : true) : (isLastDepth ? true : depth + 1 >= this.keys.size() - 1 && this.keys.get(depth + 1).equals(key));
      }
    }
  }
  
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public boolean partiallyMatches(String key, int depth) {
    boolean isContainer = "__container".equals(key);
    if (isContainer) {
      return true;
    } else if (depth >= this.keys.size()) {
      return false;
    } else {
      boolean keyMatches;
      // True when the key at depth is the name, "*" or "**", whatever follows.
      if (!this.keys.get(depth).equals(key) && !this.keys.get(depth).equals("**") && !this.keys.get(depth).equals("*")) {
        keyMatches = false;
      } else {
        keyMatches = true;
      }
      
      return keyMatches;
    }
  }
  
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public boolean isTerminalAt(String key, int depth) {
    if ("__container".equals(key)) {
      return true;
    } else {
      boolean result;
      // Depth must be below keys.size(): true before the last key, or on a "**", false on a final
      // plain key.
      if (depth >= this.keys.size() - 1 && !this.keys.get(depth).equals("**")) {
        result = false;
      } else {
        result = true;
      }
      
      return result;
    }
  }
  
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public int getMatchDepth(String key, int depth) {
    if ("__container".equals(key)) {
      return 0;
    } else if (!this.keys.get(depth).equals("**")) {
      return 1;
    } else if (depth == this.keys.size() - 1) {
      return 0;
    } else {
      // "**" followed by the name returns 2, so both keys are used: keys a, **, c with name c at
      // depth 1 gives 2.
      return this.keys.get(depth + 1).equals(key) ? 2 : 0;
    }
  }
  
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public KeyPath resolve(KeyPathElement element) {
    KeyPath newKeyPath = new KeyPath(this);
    newKeyPath.resolvedElement = element;
    return newKeyPath;
  }

  @Override
  public String toString() {
    StringBuilder builder = TextBuilder.start("KeyPath{keys=");
    builder.append(this.keys);
    builder.append(",resolved=");
    builder.append(this.resolvedElement != null);
    builder.append('}');
    return builder.toString();
  }
}
