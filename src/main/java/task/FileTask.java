package task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import listener.FinishListener;
import util.GameCache;
import util.Logger;

/** Replays a cache file as one body; sent bytes leave the file, records added meanwhile stay. */
public final class FileTask implements Runnable {
    public final TaskExecutor executor;
    public final File file;
    public final FinishListener listener;

    public FileTask(TaskExecutor executor, File file, FinishListener listener) {
        this.executor = executor;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            byte[] body;
            synchronized (GameCache.class) {
                body = file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0];
            }
            if (body.length > 0 && executor.post(file.getName().contains("encrypt") ? "/e/" : "/c/", body)) {
                synchronized (GameCache.class) {
                    byte[] now = Files.readAllBytes(file.toPath());
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(Arrays.copyOfRange(now, body.length, now.length));
                    }
                }
                Logger.debug("cache sent: " + file.getName());
            }
        } catch (IOException e) {
            Logger.logException(e);
        } finally {
            if (listener != null) listener.onFinish();
        }
    }
}
