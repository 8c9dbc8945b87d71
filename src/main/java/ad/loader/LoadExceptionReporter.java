/*
 * Runnable that reports an exception raised after a successful ad load: the exception's class,
 * message and every stack frame are joined with semicolons behind a fixed prefix and sent to the
 * loader's load-failure statistic.
 */
package ad.loader;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * 加载成功 后，出现异常，上报
 */

public final class LoadExceptionReporter implements Runnable {

    public final Exception exception;
    public final AdLoader loader;

    public LoadExceptionReporter(Exception e, AdLoader loader) {
        this.exception = e;
        this.loader = loader;
    }

    @Override
    public final void run() {
        Exception e = exception;
        AdLoader mLoad = loader;
        // The whole report is guarded so a failure while building or sending it is dropped instead
        // of escaping run.
        try {// 出现隐藏错误，上传日志
            StringBuilder info = new StringBuilder();
            // Class name and message are appended back to back; a null message becomes the text
            // "null".
            info.append("广告加载成功后报错了;").append(e.getClass().getName()).append(e.getMessage());
            for (StackTraceElement stack : e.getStackTrace()) {
                info.append(";").append(stack.toString());
            }
            mLoad.loadFailStat(info.toString());
        } catch (Exception ignored) {
        }
    }
}
