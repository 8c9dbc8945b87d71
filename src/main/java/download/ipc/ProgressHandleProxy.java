package download.ipc;

import download.IProgressHandle;

/** Local wrapper of a remote download handle. */
public final class ProgressHandleProxy {
    public final IProgressHandle remote;

    public ProgressHandleProxy(IProgressHandle remote) {
        this.remote = remote;
    }
}
