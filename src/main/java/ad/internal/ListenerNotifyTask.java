/*
 * Runnable that delivers one RewardTask to every EventListener in the owner's pendingPlans. It
 * reads that collection when run, not when created.
 */
package ad.internal;

import task.RewardTask;

public final class ListenerNotifyTask implements Runnable {
	public final TaskDownloadManager owner;
	public final RewardTask event;

	public ListenerNotifyTask(TaskDownloadManager owner, RewardTask event) {
		this.owner = owner;
		this.event = event;
	}

	@Override
	public final void run() {
		for (EventListener listener : owner.pendingPlans) {
			listener.onEvent(event);
		}
	}
}
