package download;

import com.ss.android.socialbase.downloader.exception.BaseException;

import download.model.AdStatsEvent;

/** Local receiver of download task events. */
public interface TaskEventListener {
    void onEvent(AdStatsEvent event, BaseException err, int code);
}
