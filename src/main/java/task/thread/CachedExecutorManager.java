/*
 * Holds one shared cached thread pool. SingletonHolder creates it on first use, and Java class
 * initialisation makes that lazy creation thread-safe.
 */
package task.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 可复用的缓存线程池
 *
 */
public class CachedExecutorManager {

    public final ExecutorService executor = Executors.newCachedThreadPool();


    public static class SingletonHolder {
        public static final CachedExecutorManager instance = new CachedExecutorManager();
    }

}
