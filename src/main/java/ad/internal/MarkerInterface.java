/*
 * Empty interface with no methods, so implementing it only tags a type.
 */
package ad.internal;

public interface MarkerInterface {
}
