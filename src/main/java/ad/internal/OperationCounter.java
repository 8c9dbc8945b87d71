/*
 * Singleton holding an atomic operation count, seeded from the value persisted in MMKV.
 */
package ad.internal;

import java.util.concurrent.atomic.AtomicLong;

import lockscreen.SceneAdHelper;

/**
 * 操作计数器 - 单例类
 */
public final class OperationCounter {
    /**
     * The holder idiom means INSTANCE is built on the first use of this class, and class
     * initialization builds it only once.
     */
    public static class OperationCounterHolder {
        public static final OperationCounter INSTANCE = new OperationCounter();
    }

    public final AtomicLong operationCount = new AtomicLong(0);

    private OperationCounter() {
        // 加载保存的操作计数
        long savedCount = SceneAdHelper.getMmkv("USER").decodeLong("KEY_OPERATION_COUNT", 0L);
        operationCount.set(savedCount);
    }

}
