package ads;

/** A provider of an ad's parts; AdUnitHandlerProvider is the one that gives the ad-unit view handlers. */
public interface AdProvider {
}
