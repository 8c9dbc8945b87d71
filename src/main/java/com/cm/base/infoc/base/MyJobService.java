/*
 * Runs as a JobScheduler job that checks for cached report data on a background task and uploads
 * it through the shared upload client. onStartJob starts the task and returns true, so the job
 * stays open until jobFinished is called. If the client has no context, the task ends the job at
 * once and asks for a reschedule; onStopJob cancels the task.
 */
package com.cm.base.infoc.base;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.AsyncTask;
import android.os.Build;

import infoc.upload.InfocClient;
import infoc.upload.JobFinishCallback;

import util.Logger;

/**
 * 描述：由 JobScheduler 触发，检查并上报缓存数据
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MyJobService extends JobService
{
	public CacheCheckTask cacheCheckTask;

	@Override  
	public boolean onStartJob(JobParameters params)
	{
		Logger.debug("onStartJob");
		cacheCheckTask = new CacheCheckTask();
		// The array is passed as the varargs array itself, so its runtime type stays
		// JobParameters[] and the cast in doInBackground succeeds.
		cacheCheckTask.execute(new JobParameters[]{params});
		return true;  
	}

	@Override  
	public boolean onStopJob(JobParameters params)
	{
		Logger.debug("onStopJob");
		if (cacheCheckTask != null)
		{
			cacheCheckTask.cancel(true);
		}
		return true;  
	}

	public final class CacheCheckTask extends AsyncTask
	{
		public final MyJobService jobService = MyJobService.this;

		@Override
		public final Object doInBackground(Object... params)
		{
			JobParameters[] parametersArray = (JobParameters[]) params;
			InfocClient instance = InfocClient.getInstance();
			if (instance.context != null)
			{
				Logger.debug("jobschedule事件检查缓存数据");
				instance.reportCache(new JobFinishCallback(this, parametersArray, instance));
			}
			else
			{
				Logger.error("初始化失败，关闭jobschedule");
				// Passing true asks the scheduler to run the job again later.
				jobFinished(parametersArray[0], true);
			}
			return null;
		}
	}
}
