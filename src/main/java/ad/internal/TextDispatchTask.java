/*
 * Runnable that reports a failure text to an AdLoadCallback, passing an empty string in place of
 * null so onFail never receives null.
 */
package ad.internal;

/**
 * 文本返回派送任务
 *
 */
public final class TextDispatchTask implements Runnable {

    public final AdLoadCallback target;

    public final String text;

    public TextDispatchTask(AdLoadCallback target, String text) {
        this.target = target;
        this.text = text;
    }

    @Override
    public final void run() {
        this.target.onFail(this.text == null ? "" : this.text);
    }
}
