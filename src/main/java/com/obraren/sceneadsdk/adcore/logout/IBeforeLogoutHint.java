package com.obraren.sceneadsdk.adcore.logout;

/** The host's hook run before the logout hint opens (SceneAdParams.beforeLogoutHint names its class). */
public interface IBeforeLogoutHint {
    void run();
}
