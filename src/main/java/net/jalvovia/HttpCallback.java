package net.jalvovia;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * HTTP 请求回调。
 */
public abstract class HttpCallback {
    /** 请求得到应答时回调 */
    public abstract void onResponse(Call call, Response response);

    /** 请求失败时回调 */
    public abstract void onFailure(Call call, IOException e);

    /**
     * 下载进度回调（默认空实现，按需覆写）。
     */
    public void onDownloadProgress(Call call, long bytesRead, long contentLength) {
    }
}
