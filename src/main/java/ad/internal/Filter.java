/*
 * Predicate contract: accept tells whether the given item passes.
 */
package ad.internal;

public interface Filter<T> {
    boolean accept(T data);
}
