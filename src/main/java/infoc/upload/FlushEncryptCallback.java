/*
 * Runs once the urgent cache upload finishes. It uploads the encrypt cache file through a FileTask
 * on the shared executor, then BatchFlushCallback continues with the batch cache and the original
 * listener.
 */
package infoc.upload;

import java.io.File;

import listener.FinishListener;
import task.FileTask;
import task.TaskExecutor;
import util.GameCache;

public final class FlushEncryptCallback implements FinishListener {
    public final InfocClient client;
    public final TaskExecutor executor;
    public final FinishListener listener;

    public FlushEncryptCallback(InfocClient client, TaskExecutor executor, FinishListener listener) {
        this.client = client;
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onFinish() {
        TaskExecutor exec = this.executor;
        File file = GameCache.cacheFile(this.client.context, "encrypt");
        BatchFlushCallback cb = new BatchFlushCallback(this);
        exec.executor.execute(new FileTask(exec, file, cb));
    }
}
