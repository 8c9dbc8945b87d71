/*
 * Wraps a Runnable so that any Exception it throws is printed and logged with the thread name,
 * then swallowed; Errors still propagate.
 */
package app.tracker;

import android.util.Log;

public class SafeRunnable implements Runnable{
    public final Runnable task;
    public final String originStack;
    public final String threadName;

    public SafeRunnable(Runnable task, String name){
        this.task = task;
        this.threadName = name;
        // Captured at construction, so the failure log shows where the task was created and not
        // only where it failed.
        originStack = Log.getStackTraceString(new RuntimeException("origin stacktrace"));
    }

    @Override
    public void run() {
        try{
            task.run();
        }catch (Exception e){
            e.printStackTrace();
            Log.d("TrackerDr", "Thread:" + threadName + " exception\n" + originStack, e);
        }
    }
}
