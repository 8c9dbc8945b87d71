/*
 * Holds one process-wide main-thread Handler and one OkHttpClient, both created at class load, so
 * every caller shares the same connection pool and interceptors.
 */
package ad.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 共享的主线程Handler与OkHttpClient
 */

public class NetworkHolder {

    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * HeaderInterceptor is added before RequestInterceptor, so it sees each request first; the
     * connect timeout is 10 seconds.
     */
    public static OkHttpClient httpClient = new OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor.INSTANCE)
            .addInterceptor(new RequestInterceptor())
            .connectTimeout(10, TimeUnit.SECONDS).build();

}
