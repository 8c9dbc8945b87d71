package network;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A room's requests still running, and the thread their results come back on.
 */
public class RequestQueue {
    public final List<RequestTask> tasks = new CopyOnWriteArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
}
