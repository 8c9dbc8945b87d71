/*
 * Runnable that reports a worker's load failure when ad configuration parsing gave no loader. In
 * high-ECPM fill mode it first logs and uploads an ad-unit request event.
 */
package ad.sdk.internal;

import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import text.TextBuilder;

/**
 * 高收益策略请求广告源为空回调
 *
 */
public final class EcpmFallbackNotifier implements Runnable {

    public final AdWorker.b_2 worker;

    public EcpmFallbackNotifier(AdWorker.b_2 b) {
        this.worker = b;
    }

    @Override
    public final void run() {
        AdWorker.b_2 b = this.worker;
        // In high-ECPM fill mode the request event is uploaded before the failure is reported.
        if (b.b.isFillHighEcpmMode()) {
            LogUtils.logi(AdWorker.AD_LOG_TAG2, "未加载广告源无大于缓存广告源ecpm");
            b.b.uploadAdUnitRequestEvent(b.a);
        }
        // Without a listener only the upload above takes place.
        IAdListener aDListener = b.b.f;
        if (aDListener != null) {
            aDListener.onAdFailed(TextBuilder.start("产品位ID：").append(b.b.a).append("，物理位ID：")
                    .append(b.b.b).append("，广告配置解析获取loader为空").toString());
        }
    }
}
