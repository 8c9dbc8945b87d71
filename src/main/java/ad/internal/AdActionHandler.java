/*
 * Contract for an ad action: callers attach a listener through setListener, then call init with a
 * Context to show the ad.
 */
package ad.internal;

import android.content.Context;

public interface AdActionHandler {

    /**
     * 设置广告行为监听回调
     */
    void setListener(AdActionListener listener);

    /**
     * 展示广告
     */
    void init(Context activity);

    interface AdActionListener {}
}
