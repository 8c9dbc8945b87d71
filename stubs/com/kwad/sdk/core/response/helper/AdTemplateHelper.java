// Stand-in for com.kwad.sdk.core.response.helper.AdTemplateHelper (Kuaishou ad SDK, no registry serves it).
package com.kwad.sdk.core.response.helper;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.live.mode.LiveInfo;

public class AdTemplateHelper {
    public static LiveInfo getLiveInfo(AdTemplate adTemplate) {
        return adTemplate.mLiveInfo;
    }
}
