package task;

import listener.UploadCallback;

/** Sends one AES-GCM packet to the encrypted path. */
public final class EncryptTask extends UploadTask {
    public EncryptTask(TaskExecutor executor, byte[] data, UploadCallback callback) {
        super(executor, data, callback);
        path = "/e/";
    }
}
