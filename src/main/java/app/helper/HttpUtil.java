package app.helper;

import com.google.gson.Gson;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The game center's HTTP calls over okhttp. When the setting "sceneadsdk.host" names a base URL (the
 * stand-in server), every request goes there with its path and query kept.
 */
public class HttpUtil {
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    public static OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS).addInterceptor(chain -> chain.proceed(redirect(chain.request()))).build();

    public interface ResponseCallback {
        void onSuccess(String response);

        void onFailure(Throwable e);
    }

    static Request redirect(Request request) {
        HttpUrl server = HttpUrl.parse(System.getProperty(NetSeverUtils.HOST_PROPERTY, ""));
        if (server == null) return request;
        return request.newBuilder().url(request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build()).build();
    }

    /** POSTs on okhttp's thread; a non-2xx answer is a failure. */
    public static void postAsync(String url, Headers headers, RequestBody body, final ResponseCallback callback) {
        client.newCall(new Request.Builder().url(url).headers(headers).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() != null ? response.body().string() : null;
                if (response.isSuccessful()) callback.onSuccess(text);
                else callback.onFailure(new IOException("HTTP " + response.code()));
            }
        });
    }

    /** GET when body is null, else a JSON POST. Returns null on a non-2xx answer. */
    public static String fetchString(String url, Map<String, String> headers, String body) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) builder.headers(Headers.of(headers));
        if (body != null) builder.post(RequestBody.create(jsonMediaType, body));
        try (Response response = client.newCall(builder.build()).execute()) {
            return response.isSuccessful() && response.body() != null ? response.body().string() : null;
        }
    }

    /** GET with the params as query, parsed by Gson; null when the request or the parsing fails. */
    public static <T> T getJson(String url, Map<String, Object> params, Class<T> type) {
        try {
            HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> e : params.entrySet()) builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            String text = fetchString(builder.build().toString(), null, null);
            return text == null ? null : new Gson().fromJson(text, type);
        } catch (Exception e) {
            return null;
        }
    }
}
