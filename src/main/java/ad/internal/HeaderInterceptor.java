/*
 * OkHttp interceptor, shared as the single INSTANCE. It rebuilds each request through newBuilder
 * without changes, passes it on down the chain and returns the chain's response.
 */
package ad.internal;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    public static final HeaderInterceptor INSTANCE = new HeaderInterceptor();

    // 原样重建请求后继续执行
    @Override
    public final Response intercept(Chain chain) throws IOException {
        OkHttpClient client = NetworkHolder.httpClient;
        Request request = chain.request();
        request = request.newBuilder().build();
        return chain.proceed(request);
    }
}
