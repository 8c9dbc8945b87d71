// Stand-in for com.kuaishou.live.audience.api.KSLiveRequestPath (Kuaishou live SDK, no registry serves it): the live API's paths.
package com.kuaishou.live.audience.api;

public enum KSLiveRequestPath {
    STOP_LIVE_PLAY("rest/n/live/stopPlay");

    private final String path;

    KSLiveRequestPath(String path) {
        this.path = path;
    }

    public String path() {
        return path;
    }
}
