/*
 * Holds two nullable, publicly mutable values of one type, with value equality and a hash built
 * from both fields, so one pair can be refilled in place.
 */
package keypath;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import text.TextBuilder;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MutablePair<T> {
  
  @Nullable
  public T first;
  @Nullable
  public T second;
  
  @Override
  public boolean equals(Object o) {
    if (!(o instanceof MutablePair)) {
      return false;
    }
    MutablePair<?> p = (MutablePair<?>) o;
    // Two nulls count as equal, and the type parameter isn't checked, so any MutablePair with
    // equal fields matches.
    return (p.first == first || (p.first != null && p.first.equals(first)))
        && (p.second == second || (p.second != null && p.second.equals(second)));
  }
  
  @Override
  public int hashCode() {
    // XOR gives (a, b) and (b, a) the same hash, and 0 when both fields are equal.
    return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
  }
  
  @Override
  public String toString() {
    return TextBuilder.start("Pair{")
            .append(String.valueOf(first))
            .append(" ")
            .append(String.valueOf(second))
            .append("}").toString();
  }

  
}
