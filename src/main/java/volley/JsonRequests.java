package volley;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley's Response under the names the SDK gives it (JsonRequests and ResponseCallbacks in
 * several packages): a parsed result or an error, and the two listener types, which are volley's.
 */
public class JsonRequests<T> {

    public interface JsonResponseListener<T> extends Response.Listener<T> {
    }

    public interface ErrorListener extends Response.ErrorListener {
    }

    public final T result;

    public final Cache.Entry cacheEntry;

    public final VolleyError error;

    public JsonRequests(T result, Cache.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    public JsonRequests(VolleyError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }
}
