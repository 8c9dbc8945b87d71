package com.obraren.sceneadsdk.support.functions.common;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.StarbabaServerError;

import lombok.Data;

/** A call's result code and message; a backend error keeps the backend's code, any other failure is -1. */
@Data
public class CommonResp {
    private final int code;
    private final String msg;

    public static CommonResp dealByVolleyError(VolleyError error) {
        int code = error instanceof StarbabaServerError ? ((StarbabaServerError) error).getErrorCode() : -1;
        return new CommonResp(code, error.getMessage());
    }
}
