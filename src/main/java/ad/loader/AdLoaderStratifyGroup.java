/*
 * Holds the inputs and identity of one ad-source request within a layered ad load: its worker and
 * params, priority, listener, context, position data, and layer and session ids. Lombok's @Data
 * generates accessors, equals, hashCode and toString over these fields.
 */
package ad.loader;

import android.content.Context;

import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import lombok.Data;

@Data
public class AdLoaderStratifyGroup {

    /**
     * 广告源广告信息
     */
    public AdWorker targetWorker;

    /**
     * 该广告源的优先级
     */
    public int priority;

    public String adPositionId;

    /**
     * 加载监听
     */
    @Nullable
    public IAdListener listener;

    /**
     * 上下文
     */
    public Context context;

    /**
     * 广告加载{@link AdWorkerParams}参数
     */
    public AdWorkerParams workerParams;

    /**
     * 广告分层请求id
     */
    public String stgId;

    /**
     * 广告对应的位置类型
     */
    public int adPositionType;

    /**
     * 分层请求会话id
     */
    public String sessionId;
}
