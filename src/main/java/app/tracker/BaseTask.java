package app.tracker;

import org.json.JSONException;

/**
 * A job of the engine's handler, run when due: ConfigFetchTask, PeriodicTask, PlaySessionSender.
 * A failed run with isEnabled() retries after getRetryDelays() in turn, then falls back to the
 * normal schedule.
 */
public abstract class BaseTask {
    public final EventDispatcher dispatcher;
    public long lastFetchTime;
    public long retryAt;
    public int failures;
    public boolean stop;

    public BaseTask(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public abstract boolean fetchConfig() throws JSONException;

    public abstract String getName();

    public abstract boolean isEnabled();

    public abstract long[] getRetryDelays();

    public long getFetchInterval() {
        return 0;
    }

    /** Absolute time of the next regular run. */
    public long getNextRunTime() {
        return lastFetchTime + getFetchInterval();
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    /** Runs the task if it is due at now; returns when it is due next. */
    public long runIfDue(long now) {
        if (stop) return Long.MAX_VALUE;
        if (now >= (failures > 0 ? retryAt : getNextRunTime())) {
            boolean ok;
            try {
                ok = fetchConfig();
            } catch (Exception e) {
                DebugLog.logError(e);
                ok = false;
            }
            long[] delays = getRetryDelays();
            if (ok || !isEnabled() || failures >= delays.length) {
                failures = 0;
                lastFetchTime = now;
            } else {
                retryAt = now + delays[failures++];
            }
        }
        return failures > 0 ? retryAt : getNextRunTime();
    }
}
