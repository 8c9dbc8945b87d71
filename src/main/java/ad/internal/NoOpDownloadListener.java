package ad.internal;

import filedownload.DownloadTask;

public final class NoOpDownloadListener implements DownloadTask.FinishListener {
	@Override
	public final void onFinish(DownloadTask downloadTask) {

	}

	/**
	 * One shared, stateless instance. Finished downloads are ignored.
	 */
	public static final NoOpDownloadListener INSTANCE = new NoOpDownloadListener();
}
