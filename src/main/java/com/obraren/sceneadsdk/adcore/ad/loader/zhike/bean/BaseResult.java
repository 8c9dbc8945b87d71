package com.obraren.sceneadsdk.adcore.ad.loader.zhike.bean;

/**
 * 一次直客请求的结果
 */
public class BaseResult<T> {
    private final T data;

    public BaseResult(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
