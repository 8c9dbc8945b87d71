/*
 * Runnable that reports a load failure for a position configuration, using the configured position
 * name as the message. The name is appended to the worker's debug text first, then passed to the
 * worker's listener if one is set.
 */
package ad.sdk.internal;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 广告位请求失败回调
 *
 */
public final class PositionFailNotifier implements Runnable {

    public final AdWorker.b_2 worker;

    /**
     * 广告位配置
     */
    public final PositionConfigBean positionConfig;

    public PositionFailNotifier(AdWorker.b_2 b, PositionConfigBean positionConfigBean) {
        this.worker = b;
        this.positionConfig = positionConfigBean;
    }

    @Override
    public final void run() {
        AdWorker.b_2 b = this.worker;
        // The config must be non-null, since getAdPosName is called on it with no guard.
        PositionConfigBean positionConfigBean = this.positionConfig;
        //拼接错误信息
        b.b.appendDebugMessage(positionConfigBean.getAdPosName());
        //通知广告加载失败
        IAdListener aDListener = b.b.f;
        if (aDListener != null) {
            // The listener gets the position name itself as the failure reason, not a separate
            // error text.
            aDListener.onAdFailed(positionConfigBean.getAdPosName());
        }
    }
}
