// Stand-in for com.yxcorp.livestream.longconnection.RunnablePipeline (Kuaishou live SDK): runs each queued runnable once its due time (SystemClock.elapsedRealtime) has come, checking once a second on the given handler's thread.
package com.yxcorp.livestream.longconnection;

import android.os.Handler;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class RunnablePipeline implements Runnable {

    public static class TimedRunnable {
        final Runnable runnable;
        final long dueAt;

        public TimedRunnable(Runnable runnable, long dueAt) {
            this.runnable = runnable;
            this.dueAt = dueAt;
        }
    }

    /** Guarded by itself. */
    public final List<TimedRunnable> runnables = new ArrayList<>();
    private final Handler handler;

    public RunnablePipeline(Handler handler) {
        this.handler = handler;
        handler.postDelayed(this, 1000);
    }

    @Override
    public void run() {
        List<TimedRunnable> due = new ArrayList<>();
        synchronized (runnables) {
            for (TimedRunnable r : runnables) {
                if (r.dueAt <= SystemClock.elapsedRealtime()) due.add(r);
            }
            runnables.removeAll(due);
        }
        for (TimedRunnable r : due) r.runnable.run();
        handler.postDelayed(this, 1000);
    }
}
