/*
 * A ThreadPoolExecutor subclass that ExecutorManager uses for its default pool and its cached
 * pool. It adds a per-pool ThreadLocal and a flag for core thread timeout. Its execute hooks read
 * ExecutorManager.appContext and then defer to the superclass hooks.
 */
package app.threading;

import android.content.Context;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TrackingThreadPool extends ThreadPoolExecutor
{
    public ThreadLocal<Object> threadLocal = new ThreadLocal<Object>();
    /**
     * ExecutorManager sets this flag together with allowCoreThreadTimeOut(true). The pool's
     * timeout behaviour comes from that call, not from this field.
     */
    public boolean coreTimeoutAllowed = false;
    
    public TrackingThreadPool(int corePoolSize,
        int maximumPoolSize, long keepAliveTime,
        TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory)
    {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }
    
    @Override
    public void afterExecute(Runnable r, Throwable t)
    {
        super.afterExecute(r, t);

        Context context = ExecutorManager.appContext;
    }

    @Override
    public void beforeExecute(Thread t, Runnable r)
    {
        Context context = ExecutorManager.appContext;

        super.beforeExecute(t, r);
    }
}
