package core;

import java.util.List;

// What a live player plays: one url or a list of them, for a live stream id.
public class LiveConfig {
    public String liveStreamId;
    public String playUrl;
    public List<String> playUrls;
}
