package ad.internal;

/**
 * Marker interface.
 */
public interface ListenerMarker {
}
