/*
 * Schedules Runnables either on one lazily started background HandlerThread or on the main looper.
 * Both handlers are created on first use and kept in static fields shared by all callers. The post
 * methods start the background thread when needed, and cancelMainCallbacks only affects work
 * posted through mainHandler.
 */
package task.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 线程调度工具类
 *
 */
public class ThreadUtils2 {


    public static HandlerThread handlerThread = null;

    /**
     * 默认的子线程
     */
    public static Handler backgroundHandler = null;

    /**
     * 子线程
     */
    public static void postBackground(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        initBackgroundHandler();
        // On the background looper already, the runnable runs inline instead of being queued
        // behind later work.
        if (Looper.myLooper() == backgroundHandler.getLooper()) {
            runnable.run();
        } else {
            backgroundHandler.post(runnable);
        }
    }


    /**
     * 延迟子线程
     *
     * @param runnable 任务
     * @param delay    延迟时间
     */
    public static void postBackgroundDelayed(Runnable runnable, long delay) {
        initBackgroundHandler();
        // delay is in milliseconds, counted from this call.
        backgroundHandler.postDelayed(runnable, delay);
    }

    /**
     * 子线程handler
     */
    public static void initBackgroundHandler() {
        // Double-checked so only one HandlerThread is started, even when called from several
        // threads at once. A thread that died (a task threw) is replaced.
        if (backgroundHandler == null || !handlerThread.isAlive()) {
            synchronized (ThreadUtils2.class) {
                if (backgroundHandler == null || !handlerThread.isAlive()) {
                    handlerThread = new HandlerThread("com.fafa.sceneadsdk.thread.ThreadUtils");
                    handlerThread.start();
                    backgroundHandler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    /**
     * 主线程
     */
    public static Handler mainHandler = null;

    /**
     * 主线程（已在主线程且immediately为false时直接执行，否则post到主线程）
     */
    public static void postMain(Runnable runnable, boolean immediately) {
        if (runnable == null) {
            return;
        }
        if (mainHandler == null) {
            synchronized (ThreadUtils2.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        // Passing immediately=true always posts, even from the main thread, so the runnable waits
        // until the current main-thread work finishes.
        if (Looper.myLooper() == Looper.getMainLooper() && !immediately) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }


    /**
     * 延迟主线程
     *
     * @param runnable 任务
     * @param delay    延迟时间
     */
    public static void postMainDelayed(Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }
        // Unlike postMain, the lock is taken on every call, not only while mainHandler is null.
        synchronized (ThreadUtils2.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.postDelayed(runnable, delay);
    }

    /**
     * 取消主线程调度
     */
    public static void cancelMainCallbacks(Runnable runnable) {
        // Removes only pending posts of this same Runnable instance. If no main-thread post was
        // ever made, there is nothing to remove.
        if (runnable != null && mainHandler != null) {
            mainHandler.removeCallbacks(runnable);
        }
    }

}
