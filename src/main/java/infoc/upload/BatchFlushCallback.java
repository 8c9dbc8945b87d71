/*
 * Last step after the encrypted cache upload: flushes the batch cache and hands on the listener
 * that the outer callback carries.
 */
package infoc.upload;

import listener.FinishListener;

public final class BatchFlushCallback implements FinishListener {
    public final FlushEncryptCallback outer;

    public BatchFlushCallback(FlushEncryptCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void onFinish() {
        FlushEncryptCallback callback = this.outer;
        callback.client.flushBatch(callback.listener);
    }
}
