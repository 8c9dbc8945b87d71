/*
 * Immutable carrier of one finished click report URL.
 */
package ad.internal;

/**
 * 点击链接持有者
 *
 */
public final class ClickUrlHolder {

    public final String url;

    public ClickUrlHolder(String url) {
        this.url = url;
    }

}
