/*
 * Writes the cache's ordered keys as a JSON array into the "packageName" file under the app path
 * while holding an exclusive file lock. When another process holds the lock, it logs and waits
 * half a second, then tries again with no limit on attempts. Once locked, it rewrites the whole
 * file, then releases the lock and closes the channel and the file.
 */
package ad.internal;

import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;

public class PackageNameWriter implements Runnable {

    public final AdProductCache store;

    public PackageNameWriter(AdProductCache store) {
        this.store = store;
    }

    @Override
    public void run() {
        try {
            RandomAccessFile randomAccessFile =
                    new RandomAccessFile(new File(IConstants.Path.APP_PATH, "packageName"), "rw");
            FileChannel channel = randomAccessFile.getChannel();

            FileLock fileLock;
            // retry until the lock is acquired
            while (true) {
                try {
                    fileLock = channel.tryLock();
                    // A null lock means another process holds it; turning that into an IOException
                    // lets the same catch log and wait before retrying.
                    if (fileLock == null) {
                        throw new IOException("packageName file is locked by another process");
                    }
                    break;
                } catch (IOException e) {
                    LogUtils.loge("AppOfferDownloadManager", e);
                    try {
                        synchronized (this) {
                            // Waits on this object's monitor for up to 500 ms; an interrupt is
                            // only printed, and the loop keeps trying.
                            wait(500);
                        }
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            try {
                synchronized (this) {
                    // Truncating first stops a shorter array from leaving old bytes at the end,
                    // for example ["a"] written over ["a","bb"].
                    randomAccessFile.setLength(0);
                    randomAccessFile.write(new JSONArray(
                            store.orderedKeys).toString().getBytes(StandardCharsets.UTF_8.name()));
                }
            } finally {
                // Nested finally blocks release the lock, then close the channel and the file,
                // each step running even if the previous one throws.
                try {
                    fileLock.release();
                } finally {
                    try {
                        channel.close();
                    } finally {
                        randomAccessFile.close();
                    }
                }
            }
        } catch (IOException e) {
            LogUtils.loge("AppOfferDownloadManager", e);
        }
    }
}
