/*
 * Sends a JSON request with an Authorization token and unwraps a server envelope from the reply.
 * parseNetworkResponse gunzips the raw bytes, parses them as a JSONObject and attaches cache
 * headers, or wraps any failure in a ParseError. deliverResponse then compares the envelope's code
 * with expectedCode. On a match it passes the data object to the listener; otherwise it delivers a
 * StarbabaServerError carrying the code and msg.
 */
package net.lorralin;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.obraren.sceneadsdk.base.net.StarbabaServerError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import codec.CodecUtils;
import http.CacheStore;
import volley.JsonRequests;
import http.RawResponse;
import app.identity.FileUtils;
import requests.BaseJsonRequest;

public class JsonRequest extends BaseJsonRequest {

    public String authToken;

    /**
     * Envelope code that counts as success; the constructor always replaces this default.
     */
    public int expectedCode = 0;

    public JsonRequest(int method, String url, JSONObject jsonRequest, String token, JsonRequests.JsonResponseListener<JSONObject> listener, JsonRequests.ErrorListener errorListener, int expectedCode) {
        super(method, url, jsonRequest, listener, errorListener);

        this.authToken = token;
        try {
            JSONObject in = new JSONObject(token);
            // A signed token is sent without its deviceId
            if (in.has("signatureD")) {
                in.remove("deviceId");
                // JSONObject.toString re-serialises the remaining fields, so key order and spacing
                // may differ from the token passed in.
                this.authToken = in.toString();
            }
        } catch (JSONException | RuntimeException ex) {
            // A null token (RuntimeException) or one that isn't JSON is kept as given.
        }

        this.expectedCode = expectedCode;
    }

    @Override
    public void deliverResponse(Object o) {
        JSONObject jo = (JSONObject) o;

        LogUtils.logi("NetResponse", "full response : " + jo);

        JsonRequests.JsonResponseListener<JSONObject> j;

        try {
            // optInt gives 0 for a missing or non-numeric code, so with expectedCode 0 an envelope
            // without a code counts as success.
            int code = jo.optInt("code");
            if (code == this.expectedCode) {
                // optJSONObject gives null when data is missing or isn't an object, and the
                // listener then receives null.
                jo = jo.optJSONObject("data");
                // The listener is only read under the lock and is called outside it.
                synchronized (this.lock) {
                    j = this.listener;
                }

                if (j != null) {
                    j.onResponse(jo);
                }

            } else {
                // optString gives an empty string when msg is absent.
                String errMsg = jo.optString("msg");
                StarbabaServerError serverError = new StarbabaServerError();
                serverError.setErrorCode(code);
                serverError.setMessage(errMsg);
                this.deliverError(serverError);
            }
        } catch (Exception ex) {
            if (LogUtils.isLogEnable()) {
                ex.printStackTrace();
            }

            // Any exception, including one thrown by the listener, is delivered as a ParseError
            // that keeps the original stack trace.
            ParseError parseError = new ParseError(ex);
            parseError.setStackTrace(ex.getStackTrace());
            this.deliverError(parseError);
        }
    }

    @Override
    public byte[] getBody() {
        return super.getBody();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Builds a new map on each call holding only Authorization; a null or empty token adds no
        // header.
        // A new mutable map each call, so GzipJsonRequest can add its header to it.
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(authToken)) {
            headers.put("Authorization", authToken);
        }
        return headers;
    }

    @Override
    public JsonRequests<JSONObject> parseNetworkResponse(RawResponse response) {
        JsonRequests<JSONObject> result;
        try {
            String json = FileUtils.gunzipToString(response.data);
            JSONObject jsonObject = new JSONObject(json);
            CacheStore.Entry cache = CodecUtils.parseCacheHeaders(response);
            result = new JsonRequests<>(jsonObject, cache);
        } catch (Exception e) {
            ParseError parseError = new ParseError(e);
            result = new JsonRequests<>(parseError);
        }
        return result;
    }

    @Override
    public String getBodyContentType() {
        return "application/json;charset=UTF-8";
    }

}
