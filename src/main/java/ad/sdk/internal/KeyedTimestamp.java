/*
 * Plain mutable pair of a string key and a long timestamp, set together by the constructor.
 */
package ad.sdk.internal;

public class KeyedTimestamp {
    public long timestamp;

    public String key;

    public KeyedTimestamp(String key, long timestamp) {

        this.key = key;

        this.timestamp = timestamp;

    }
}
