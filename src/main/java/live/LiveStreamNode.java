package live;

/**
 * One CDN a stream can be played from.
 */
public class LiveStreamNode {
    public String url;
}
