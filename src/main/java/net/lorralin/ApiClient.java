package net.lorralin;

import android.content.Context;

import com.obraren.sceneadsdk.base.net.NetSeverUtils;

/** A client of one backend service (getFunName): builds its URLs and its requests. */
public abstract class ApiClient {

    public final Context mContext;

    public final String simpleName = getClass().getSimpleName();

    public ApiClient(Context context) {
        this.mContext = context;
    }

    public abstract String getFunName();

    public String getUrl(String path) {
        return getUrl(getFunName(), path);
    }

    public String getUrl(String service, String path) {
        return NetSeverUtils.buildUrl(NetSeverUtils.getBaseHost(), service, path);
    }

    public String getNewUrl(String path) {
        return getUrl(path);
    }

    public String getHostXmsensors(String path) {
        return getUrl(path);
    }

    public ApiRequest.Builder requestBuilder() {
        return ApiRequest.builder(mContext);
    }
}
