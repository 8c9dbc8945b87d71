package http;

/** Volley's Cache under the SDK's name; CacheStore.Entry is Cache.Entry. */
public interface CacheStore extends com.android.volley.Cache {
}
