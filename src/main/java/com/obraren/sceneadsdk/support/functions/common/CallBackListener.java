package com.obraren.sceneadsdk.support.functions.common;

public interface CallBackListener<T> {
    void onSuccess(T result);
}
