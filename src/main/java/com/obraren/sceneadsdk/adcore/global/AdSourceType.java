package com.obraren.sceneadsdk.adcore.global;

/**
 * The kind of ad a loader serves.
 */
public enum AdSourceType {
    ERROR, OTHER, FEED, REWARD_VIDEO, FULL_VIDEO, SPLASH, INTERACTION, BANNER
}
