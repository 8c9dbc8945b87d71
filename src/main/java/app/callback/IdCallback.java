package app.callback;

import app.service.IDownloadTask;

/** A device-id provider's answer: whether it has an id, and the provider to read it from. */
public interface IdCallback {
    void onResult(boolean success, IDownloadTask provider);
}
