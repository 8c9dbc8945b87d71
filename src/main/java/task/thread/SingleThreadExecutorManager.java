/*
 * Holds one shared single-thread executor, so tasks submitted to it run one at a time in order.
 * SingletonHolder creates it lazily.
 */
package task.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 单线程线程池
 *
 */
public class SingleThreadExecutorManager {

    public final ExecutorService executor = Executors.newSingleThreadExecutor();


    public static class SingletonHolder {
        public static final SingleThreadExecutorManager instance = new SingleThreadExecutorManager();
    }

}
