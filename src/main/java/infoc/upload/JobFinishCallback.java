/*
 * jobFinished receives only the first element of params. On API 24 and up, where scheduleJob
 * builds a one-shot job, it passes true and calls scheduleJob to build the next run. Older
 * versions pass false because their job is already periodic.
 */
package infoc.upload;

import android.app.job.JobParameters;
import android.os.Build;

import com.cm.base.infoc.base.MyJobService;

import listener.FinishListener;
import util.Logger;

/**
 * JobScheduler 任务上报完成后的回调：通知系统任务结束，API 24 及以上重新安排任务。
 */
public final class JobFinishCallback implements FinishListener {
    public final MyJobService.CacheCheckTask service;
    public final JobParameters[] params;
    public final InfocClient client;

    public JobFinishCallback(MyJobService.CacheCheckTask service, JobParameters[] params, InfocClient client) {
        this.service = service;
        this.params = params;
        this.client = client;
    }

    @Override
    public final void onFinish() {
        Logger.debug("jobschedule执行上报完成");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.service.jobService.jobFinished(this.params[0], true);
            client.scheduleJob();
        } else {
            this.service.jobService.jobFinished(this.params[0], false);
        }
    }
}
