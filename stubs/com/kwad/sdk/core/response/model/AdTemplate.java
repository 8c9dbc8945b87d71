// Stand-in for com.kwad.sdk.core.response.model.AdTemplate (Kuaishou ad SDK, no registry serves it): an ad as served, with its live room.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.live.mode.LiveInfo;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public LiveInfo mLiveInfo;
    public List<AdInfo> adInfoList = new ArrayList<>();
}
