/*
 * OkHttp callback for a report request tied to a ClickUrlHolder. Failures are handed to an
 * UploadFailLogTask on the main handler, and successful responses are logged with the holder's
 * URL.
 */
package ad.internal;

import com.obraren.sceneadsdk.adcore.ad.loader.zhike.bean.BaseResult;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// OkHttp callback used by analytics report requests.
public final class ReportCallback implements Callback {
    public final ClickUrlHolder callback;

    public ReportCallback(ClickUrlHolder callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call responseCall, IOException error) {
        ClickUrlHolder info = callback;
        if (info != null) {
            // Posted to NetworkHolder.mainHandler because OkHttp calls onFailure on one of its own
            // threads.
            NetworkHolder.mainHandler.post(new UploadFailLogTask(info, error));
        }
    }

    @Override
    public void onResponse(Call responseCall, Response response) {
        ClickUrlHolder info = callback;
        if (info != null) {
            BaseResult<Response> res = new BaseResult<>(response);
            Response data = res.getData();
            LogUtils.logi("xmscenesdk", "上报成功:" + info.url + "\n" + data);
        }
        // Closed even when no holder is set, since an OkHttp response that is never closed keeps
        // its connection resources.
        response.close();
    }
}
