/*
 * Lazily created process-wide holder for one reward video callback. getInstance uses
 * double-checked locking on the class, and the volatile field lets other threads see the finished
 * object.
 */
package reward.video;

import ad.internal.RewardVideoApi;

/**
 * 广告监听器保存类
 *
 */
public class RewardVideoListenerHolder {
    /**
     * 监听器对象
     */
    public RewardVideoApi.RewardVideoCallback listener;

    public volatile static RewardVideoListenerHolder instance;

    public static RewardVideoListenerHolder getInstance() {
        if (instance == null) {
            synchronized (RewardVideoListenerHolder.class) {
                if (instance == null) {
                    instance = new RewardVideoListenerHolder();
                }
            }
        }
        return instance;
    }

}
