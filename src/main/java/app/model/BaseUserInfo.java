package app.model;

/** An event posted on EventBus: what happened (a code) and its data. */
public class BaseUserInfo<T> {

    public final int what;

    public final T data;

    public BaseUserInfo(int what) {
        this(what, null);
    }

    public BaseUserInfo(int what, T data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public T getData() {
        return data;
    }
}
