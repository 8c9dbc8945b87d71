/*
 * Background task that waits for the SDK's startup latch, for at most 20 seconds, and then
 * compares the SDK's current CDID with the one given at construction. Only when they differ does
 * it ask the user service to update the user's CDID, with results going to the shared CDID
 * response and error listeners.
 */
package ad.sdk.internal;

import android.app.Application;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.concurrent.TimeUnit;

import app.service.registry.ServiceRegistry;

/**
 * 更新用户Cdid
 *
 */
public final class CdidUpdateTask implements Runnable {

    /**
     * CDID
     */
    public final String cdid;

    public CdidUpdateTask(String str) {
        this.cdid = str;
    }

    @Override
    public final void run() {
        String str = this.cdid;
        Application application = SceneAdSdk.a;
        // await returns false on a timeout instead of throwing, so the catch handles interruption;
        // either way the checks below still run.
        try {
            //等待20秒超时
            SceneAdSdk.n.latch.await(20, TimeUnit.SECONDS);
        } catch (Exception e) {
            LogUtils.logw((String) null, "等待超时，不更新CDID");
        }
        // A null h or an empty CDID leaves nothing to send.
        if (SceneAdSdk.h == null || TextUtils.isEmpty(SceneAdSdk.h.getCdid())) {
            LogUtils.logw((String) null, "CDID 结果为空，不更新用户字段");
        } else if (!SceneAdSdk.h.getCdid().equals(str)) {
            LogUtils.logi((String) null, "登陆成功，更新CDID");
            ((IUserService) ServiceRegistry.services.get(IUserService.class.getCanonicalName())).updateUserCdid(SceneAdSdk.h.getCdid(), CdidUpdateResponseListener.instance, CdidUpdateErrorListener.instance);
        } else {
            LogUtils.logw((String) null, "CDID 没有发生变化，不更新用户字段");
        }
    }
}
