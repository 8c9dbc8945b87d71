package downloader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The download engine: the pool every DownloadTask runs on (FileDownloader's entry, also named Downloader/DownloadEngine). */
public class DownloadCenter {
    public static final Object lock = new Object();

    public static final class Holder {
        public static final DownloadCenter INSTANCE = new DownloadCenter();
    }

    public final ExecutorService pool = Executors.newFixedThreadPool(3, new NamedThreadFactory("Network"));
}
