package http;

import com.android.volley.NetworkResponse;

/** Volley's NetworkResponse under the SDK's name. */
public class RawResponse extends NetworkResponse {

    public RawResponse(NetworkResponse response) {
        super(response.statusCode, response.data, response.notModified, response.networkTimeMs, response.allHeaders);
    }
}
