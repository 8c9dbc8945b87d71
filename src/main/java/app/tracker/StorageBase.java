package app.tracker;

/** A key/value store of ids. */
public abstract class StorageBase {
    public abstract String getValue(String key);

    public abstract String[] getValues(String key);

    public abstract void putValue(String key, String value);

    public abstract void putValues(String key, String[] values);
}
