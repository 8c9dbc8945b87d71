package com.obraren.sceneadsdk.adcore.core;

/**
 * A listener that forwards to another one, which it gives back.
 */
public interface IAdListenerProxy extends IAdListener {
    IAdListener getSourceListener();
}
