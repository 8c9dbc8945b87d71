/*
 * Sends JsonRequest's JSON body gzip-compressed. getBody compresses the parent's body bytes, and
 * getHeaders adds Content-Encoding: gzip to the parent's header map. Response parsing and the
 * expected-code check are inherited unchanged.
 */
package net.lorralin;

import com.android.volley.AuthFailureError;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

import volley.JsonRequests;
import app.identity.FileUtils;

public class GzipJsonRequest extends JsonRequest {

    public GzipJsonRequest(int method, String url, JSONObject jsonRequest, String token, JsonRequests.JsonResponseListener<JSONObject> listener, JsonRequests.ErrorListener errorListener, int expectedCode) {
        super(method, url, jsonRequest, token, listener, errorListener, expectedCode);
    }

    @Override
    public byte[] getBody() {
        byte[] result = null;
        byte[] data = super.getBody();
        int mode = FileUtils.NONE;
        GZIPOutputStream gzip = null;
        ByteArrayOutputStream byteOut = null;
        try {
            byteOut = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(byteOut);
            // If the parent body is null, write throws; the exception is only printed, and the
            // result is a gzip stream with no content.
            gzip.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (gzip != null) {
                try {
                    // Closing the gzip stream finishes it and writes the trailer, so toByteArray
                    // must run after this or the output is cut short.
                    gzip.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (byteOut != null) {
                try {
                    // Closing a ByteArrayOutputStream has no effect, so its bytes can still be
                    // read below.
                    byteOut.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // byteOut stays null only if its constructor threw, and the body is then null.
        if (byteOut != null) {
            result = byteOut.toByteArray();
        }
        return result;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();
        // This needs a mutable map from the parent; JsonRequest builds a new HashMap on each call.
        headers.put("Content-Encoding", "gzip");
        return headers;
    }
}
