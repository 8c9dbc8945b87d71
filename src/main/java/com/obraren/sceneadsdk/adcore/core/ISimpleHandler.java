package com.obraren.sceneadsdk.adcore.core;

/** A one-result callback the host app hands the SDK through SceneAdParams. */
public interface ISimpleHandler<T> {
    void onResult(T result);
}
