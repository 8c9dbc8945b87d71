package app.service;

import app.callback.IdCallback;

/**
 * A named task that can report readiness and running state, be cancelled and take a callback.
 */
public interface IDownloadTask {

    String getName();

    boolean isReady();

    boolean isRunning();

    void cancel();

    void setCallback(IdCallback callback);
}
