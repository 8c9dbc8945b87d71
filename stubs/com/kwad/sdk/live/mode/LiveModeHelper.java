// Stand-in for com.kwad.sdk.live.mode.LiveModeHelper (Kuaishou ad SDK, no registry serves it): reads an ad's live ids.
package com.kwad.sdk.live.mode;

import com.kwad.sdk.core.response.model.AdTemplate;

public class LiveModeHelper {
    public static String getSceneId(AdTemplate adTemplate) {
        return String.valueOf(adTemplate.mLiveInfo.liveId);
    }

    public static long getLiveId(LiveInfo liveInfo) {
        return liveInfo.liveId;
    }

    public static long getAuthorId(LiveInfo liveInfo) {
        return liveInfo.authorId;
    }

    /** The live room as the host app's listener gets it: its stream id. */
    public static String fromLiveInfo(LiveInfo liveInfo) {
        return liveInfo.liveStreamId;
    }
}
