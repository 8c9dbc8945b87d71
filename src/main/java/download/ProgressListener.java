package download;

import download.ipc.ProgressHandleProxy;

/** Local receiver of download progress; true asks the download to go on. */
public interface ProgressListener {
    boolean onProgress(long current, long total, ProgressHandleProxy handle);
}
