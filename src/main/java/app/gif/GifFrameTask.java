package app.gif;

// A unit of work for the GIF render thread, bound to one drawable.
public abstract class GifFrameTask implements Runnable {
    public final GifDrawable gifDrawable;

    protected GifFrameTask(GifDrawable gifDrawable) {
        this.gifDrawable = gifDrawable;
    }

    @Override
    public final void run() {
        try {
            runTask();
        } catch (Throwable throwable) {
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }

    public abstract void runTask();
}
