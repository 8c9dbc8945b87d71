package com.obraren.sceneadsdk.support.functions.common;

public interface CallBackErrorListener {
    void onError(CommonResp error);
}
