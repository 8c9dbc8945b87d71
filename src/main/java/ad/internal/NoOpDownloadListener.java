/*
 * Shared, stateless FinishListener whose over callback ignores the finished DownloadTask.
 */
package ad.internal;

import downloader.DownloadTask;

public final class NoOpDownloadListener implements DownloadTask.FinishListener {
	@Override
	public final void over(DownloadTask downloadTask) {

	}

	public static final NoOpDownloadListener INSTANCE = new NoOpDownloadListener();
}
