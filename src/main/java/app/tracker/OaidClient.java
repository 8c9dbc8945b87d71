package app.tracker;

import android.content.Context;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantLock;

/** Loads the OAID once on a background thread; apiMap holds it ({"id": oaid}) once loaded. */
public final class OaidClient {
    public static final String TAG = "TrackerDr";
    public final Context context;
    public final OaidSource source;
    public final boolean supported;
    public final ReentrantLock lock = new ReentrantLock();
    public volatile Map<String, String> apiMap;
    private boolean started;

    public OaidClient(Context context) {
        this.context = context;
        this.source = new VivoOaidSource(context);
        this.supported = source.isSupported(context);
    }

    /** Starts the load; returns once the loader holds the lock, so getters can wait on it. */
    public synchronized void init() {
        if (started) return;
        started = true;
        CountDownLatch locked = new CountDownLatch(1);
        new Thread(() -> {
            lock.lock();
            locked.countDown();
            try {
                OaidSource.Result r = source.getOaid(context);
                if (r != null && r.oaid != null) apiMap = Collections.singletonMap("id", r.oaid);
            } finally {
                lock.unlock();
            }
        }, "oaid").start();
        try {
            locked.await();
        } catch (InterruptedException ignored) {
        }
    }
}
