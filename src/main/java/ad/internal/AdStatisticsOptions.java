package ad.internal;

/** Options of an AdStatisticsReporter; the shared reporter is built without any. */
public class AdStatisticsOptions {
}
