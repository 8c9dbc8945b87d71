/*
 * Class with no members; its instances carry no state.
 */
package ad.internal;

public class EmptyHolder {
}
