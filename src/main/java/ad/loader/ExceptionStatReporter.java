/*
 * Runnable that reports an exception thrown after a successful load, reached through a load
 * callback: it builds one text from a fixed prefix, the exception's class, message and stack
 * frames, and passes it to the callback's outer loader as a load-failure statistic.
 */
package ad.loader;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * 加载成功 后，出现异常，上报
 */

public final class ExceptionStatReporter implements Runnable {

    public final AdLoader.LoadCallback owner;
    public final Exception exception;

    public ExceptionStatReporter(AdLoader.LoadCallback owner, Exception exception) {
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public final void run() {
        Exception e = exception;
        AdLoader.LoadCallback callback = owner;

        // Errors while reporting are caught and dropped so run never throws.
        try {// 出现隐藏错误，上传日志
            StringBuilder info = new StringBuilder();
            info.append("广告加载成功后报错了;").append(e.getClass().getName()).append(e.getMessage());
            for (StackTraceElement stack : e.getStackTrace()) {
                info.append(";").append(stack.toString());
            }
            // The loader is reached through the callback's outer field; a null there raises an
            // exception that the catch below discards.
            callback.outer.loadFailStat(info.toString());
        } catch (Exception ignored) {
        }
    }
}
