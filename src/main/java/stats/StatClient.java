package stats;

/** The client a stat cache uploads through (DefaultShenceService). */
public interface StatClient {
}
