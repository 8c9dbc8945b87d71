package network;

import api.LiveRequest;

/**
 * Runs one live API request on the pool and hands its reply (null when it failed) to its callback.
 */
public class RequestTask<T extends LiveRequest> implements Runnable {
    public final T request;
    public RequestCallback callback;

    public RequestTask(T request) {
        this.request = request;
    }

    @Override
    public void run() {
        String reply = null;
        try {
            reply = request.execute();
        } catch (Exception e) {
            core.Logger.warn("live request failed", "path", request.path, "error", e);
        }
        if (callback != null) {
            callback.onResult(reply);
        }
    }
}
