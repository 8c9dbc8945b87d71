package task;

import listener.UploadCallback;

/** Sends one encoded record. */
public class UploadTask implements Runnable {
    public final TaskExecutor executor;
    public final byte[] data;
    public final UploadCallback callback;
    public String path = "/c/";

    public UploadTask(TaskExecutor executor, byte[] data, UploadCallback callback) {
        this.executor = executor;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (executor.post(path, data)) callback.onSuccess();
        else callback.onFailure(data);
    }
}
