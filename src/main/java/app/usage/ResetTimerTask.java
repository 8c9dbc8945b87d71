/*
 * Resets the usage timer after an upload: aliveTime goes to zero, and startTime restarts at now,
 * unless the timer is paused; in that case startTime is zeroed and the pause is cleared.
 */
package app.usage;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public final class ResetTimerTask implements Runnable
{
	public final UsageTimer timer;

	@Override
	public final void run()
	{
		LogUtils.logi("UsageTimer", "成功触发上报任务，重置计时器状态");
		if (timer.paused)
		{
			timer.paused = false;
			timer.startTime = 0L;
		}
		else
		{
			timer.startTime = System.currentTimeMillis();
		}
		timer.aliveTime = 0L;
	}

	public ResetTimerTask(UsageTimer timer)
	{
		this.timer = timer;
	}
}
