/*
 * Declares a class with no fields, methods or constructors of its own.
 */
package ad.internal;

public class EmptyHolder2 {
}
