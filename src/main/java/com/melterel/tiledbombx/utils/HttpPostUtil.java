package com.melterel.tiledbombx.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Posts JSON to the game's server off the main thread; the answer goes to the callback on okhttp's thread. */
public class HttpPostUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static boolean isDebugApp(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void PostMessage(String url, String phead, String json) {
        PostMessage(url, phead, json, null);
    }

    public static void PostMessage(String url, String phead, String json, IRequestCallback callback) {
        Request request = new Request.Builder().url(url).header("phead", phead)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) callback.onFailure(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (callback == null) return;
                if (response.isSuccessful()) callback.onResponse(body);
                else callback.onFailure(response.code() + " " + body);
            }
        });
    }
}
