package ad.internal;

/** What PackageChangeReceiver reports installs and removals to: an AppOfferDownloader. */
public interface AdPlaceholder {
}
