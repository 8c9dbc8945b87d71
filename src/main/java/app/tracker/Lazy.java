package app.tracker;

/** A value made once, on the first get, from the first get's arguments. */
public abstract class Lazy<T> {
    private volatile T value;

    public abstract T create(Object... args);

    public T get(Object... args) {
        if (value == null) {
            synchronized (this) {
                if (value == null) value = create(args);
            }
        }
        return value;
    }
}
