/*
 * Supplies a process-wide pool for async work in three lazy steps: getInstance creates the
 * manager, getExecutor sizes a DiscardingThreadPool from the CPU core count, and the first execute
 * call builds the underlying ThreadPoolExecutor. All threads come from the shared threadFactory.
 */
package task.thread;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.base.utils.device.Machine;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 异步任务线程池
 *
 */
public class WorkThreadPoolManager {

    public static volatile WorkThreadPoolManager instance;

    /**
     * Empty array used only as the monitor for getExecutor.
     */
    public final Byte[] lock = new Byte[0];

    public volatile DiscardingThreadPool executor;

    public static WorkThreadPoolManager getInstance() {

        if (instance == null) {
            synchronized (WorkThreadPoolManager.class) {
                if (instance == null) {
                    instance = new WorkThreadPoolManager();
                }
            }
        }
        return instance;
    }


    public DiscardingThreadPool getExecutor() {

        // 实现的逻辑: 核心线程数为(CPU数量 + 1), 而最大的线程数为 (CPU数量 x 2 + 1), 线程空闲数为30秒, 最大等待队列数目为128
        if (executor == null) {
            synchronized (lock) {
                if (executor == null) {
                    int cpuLength = Machine.getNumberOfCPUCores();
                    // With 4 cores this gives 5 core threads and at most 9.
                    executor = new DiscardingThreadPool(cpuLength + 1, (cpuLength * 2) + 1, 30000);
                }
            }
        }
        return executor;
    }


    public static final ThreadFactory threadFactory = new ThreadFactory() {
        // The counter is shared by every pool, so thread names count 1, 2, 3 and on across all of
        // them.
        public final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "WorkThreadManager :" + threadCounter.getAndIncrement());
        }
    };


    public static class DiscardingThreadPool {
        public volatile ThreadPoolExecutor pool;
        public int corePoolSize;
        public int maxPoolSize;

        public DiscardingThreadPool(int corePoolSize, int maxPoolSize, long aliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
        }

        /**
         * synchronized so concurrent first calls create only one ThreadPoolExecutor.
         */
        public synchronized void execute(Runnable task) {
            if (pool == null) {
                // Tasks fill the core threads first, then the bounded queue. Only a full queue
                // adds threads up to the maximum, and beyond that the oldest queued task is
                // dropped to make room.
                pool = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 30000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(128), threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            pool.execute(task);
        }

    }
}
