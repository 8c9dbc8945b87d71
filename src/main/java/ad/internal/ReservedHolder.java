package ad.internal;

/**
 * Declares no fields or methods.
 */
public class ReservedHolder {
}
