package app.gif;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

public final class GifThreadPool extends ScheduledThreadPoolExecutor {

    public static final int DEFAULT_PRIORITY = 0;

    private GifThreadPool() {
        // One worker thread. Tasks rejected after shutdown are dropped silently instead of
        // throwing.
        super(1, new ThreadPoolExecutor.DiscardPolicy());

    }

    public static final class InstanceHolder {
        public static final GifThreadPool instance =  new GifThreadPool();
    }
}
