package com.obraren.sceneadsdk.adcore.ad.source;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

/**
 * One ad network: its type name, its init, and which of its ad types may be cached.
 */
public abstract class AdSource {
    private boolean ready;
    private String realSourceType;

    public abstract void init(Context context, SceneAdParams params);

    public abstract String getSourceType();

    public abstract boolean canCache(int adType);

    public abstract boolean isVideoAd(int adType);

    public boolean isReady() {
        return ready;
    }

    /**
     * Called by a source once its SDK is ready.
     */
    public void initSucceed() {
        ready = true;
    }

    /**
     * The network that really served an ad of a mediation source; the source's own type when
     * none was set.
     */
    public String getRealSourceType() {
        return realSourceType != null ? realSourceType : getSourceType();
    }

    public void setRealSourceType(String realSourceType) {
        this.realSourceType = realSourceType;
    }
}
