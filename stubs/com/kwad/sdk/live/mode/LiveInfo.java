// Stand-in for com.kwad.sdk.live.mode.LiveInfo (Kuaishou ad SDK, no registry serves it): an ad's live room: its stream, ids and play CDNs.
package com.kwad.sdk.live.mode;

import java.util.ArrayList;
import java.util.List;

public class LiveInfo {
    public String liveStreamId = "";
    public long liveId;
    public long authorId;
    public List<LiveStreamPlayCDNNode> liveStreamPlayCdnList = new ArrayList<>();

    public static class LiveStreamPlayCDNNode {
        public String cdn;
        public String url;
    }
}
