package net.jalvovia;

import java.io.IOException;

import response.UploadResponse;
import call.HttpCall;

/**
 * HTTP 请求回调。
 */
public abstract class HttpCallback {
    /** 请求得到应答时回调 */
    public abstract void onResponse(HttpCall call, UploadResponse response);

    /** 请求失败时回调 */
    public abstract void onFailure(HttpCall call, IOException e);

    /**
     * 下载进度回调（默认空实现，按需覆写）。
     */
    public void onDownloadProgress(HttpCall call, long bytesRead, long contentLength) {
    }
}
