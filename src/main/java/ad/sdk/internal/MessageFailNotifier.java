/*
 * Runnable that reports a load failure with a given message. The message is appended to the
 * worker's debug text, then passed to the worker's ad listener if one is set.
 */
package ad.sdk.internal;

import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 广告位请求失败回调
 *
 */
public final class MessageFailNotifier implements Runnable {

    public final AdWorker.b_2 worker;

    /**
     * 错误信息
     */
    public final String message;

    public MessageFailNotifier(AdWorker.b_2 b, String str) {
        this.worker = b;
        this.message = str;
    }

    @Override
    public final void run() {
        AdWorker.b_2 b = this.worker;
        String str = this.message;
        //拼接错误信息
        b.b.appendDebugMessage(str);
        //通知广告加载失败
        IAdListener aDListener = b.b.f;
        // Without a listener the message still reaches the debug text.
        if (aDListener != null) {
            aDListener.onAdFailed(str);
        }
    }
}
