package downloader;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A thread factory that can use a given name to create human readable threads. Each {@code Thread}
 * is given this name, suffixed by a sequence number.
 *
 */
public class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger(1);
    /**
     * Captured from the thread that builds the factory, and every new thread joins that group.
     */
    public final ThreadGroup group = Thread.currentThread().getThreadGroup();
    public final String namePrefix;

    static {
        new AtomicInteger(1);
    }

    public NamedThreadFactory(String name) {
        int defaultValue = DownloadUtils.defaultValue;
        namePrefix = "FileDownloader-" + name;
    }

    @Override
    public Thread newThread(Runnable r) {
        // The count starts at 1 with no separator. With name "io", the first threads are
        // "FileDownloader-io1" and "FileDownloader-io2". A stack size of 0 leaves the JVM default.
        Thread t = new Thread(group, r, namePrefix + threadCount.getAndIncrement(), 0);
        // New threads inherit daemon status and priority from their creator, so both are reset.
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        if (t.getPriority() != Thread.NORM_PRIORITY) {
            t.setPriority(Thread.NORM_PRIORITY);
        }
        return t;
    }
}
