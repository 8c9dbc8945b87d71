/*
 * Callbacks for an ad position's lifecycle: start, show, progress per loop, close, and errors
 * given as a message.
 */
package ad.internal;

/**
 * 广告统计监听器
 */
public interface AdStatListener {
    void onStart(String positionId);

    void onError(String message);

    void onProgress(String positionId, int loop,long progress);

    void onClose(String positionId);

    void onShow(String positionId);

}
