/*
 * Tracks how long the app has been in use since startTime and how many activity creates happened
 * today, keeping the count and its day in preferences. UploadTask takes the elapsed time, saves
 * the count and the date, enqueues an UploadWorker job with both values through WorkManager, then
 * posts resetTask to restart the timing.
 */
package app.usage;

import android.content.SharedPreferences;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.obraren.sceneadsdk.activityUsageTimeUpload.UploadWorker;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.util.Calendar;

import storage.PrefStore;
import task.thread.ThreadUtils2;

public class UsageTimer
{
	public static final String[] excludedActivities = {"OnePixelActivity", "OnePActivity", "LSActivity", "CSActivity", "Xmoss"};
	public         long             startTime;
	public         long             aliveTime;
	public         boolean          paused;
	public         PrefStore        prefs;
	public         int              createTimesToday;
	public         int              createDate;
	public         HeartbeatTimer   heartbeat;
	public final   Runnable         resetTask;
	public final   String           name;

	public UsageTimer(String name)
	{
		this.name = name;
		this.resetTask = new ResetTimerTask(this);
		this.startTime = 0;
		this.aliveTime = 0;
		this.paused = false;
		this.prefs = new PrefStore(SceneAdSdk.getApplication(), "SENSORS_DATA_CONST");
		this.createTimesToday = prefs.preferences.getInt("record_activity_create_times", 0);
		this.createDate = prefs.preferences.getInt("record_activity_create_date", 0);
		// Only the day of the year is compared, so the same date in another year counts as the
		// same day.
		int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
		if (createDate != today)
		{
			this.createTimesToday = 0;
			this.createDate = today;
		}
	}

	// 获取本次启动时长
	public final long getElapsedTime()
	{
		// While startTime is 0 the result equals the current epoch time.
		return System.currentTimeMillis() - startTime;
	}

	public final void countActivityCreate(boolean created)
	{
		int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
		if (this.createDate == today)
		{
			if (created)
			{
				this.createTimesToday += 1;
			}
		}
		else
		{
			// On a new day the count restarts at 1, whether or not created is true.
			this.createTimesToday = 1;
			this.createDate = today;
		}
	}

	public class UploadTask implements Runnable
	{
		@Override
		public void run()
		{
			Data.Builder builder = new Data.Builder();
			//计算上报事件之间的时间间隔
			aliveTime = getElapsedTime();
			//保存创建首次后保存页面创建数量
			countActivityCreate(false);
			SharedPreferences.Editor timesEditor = prefs.preferences.edit();
			timesEditor.putInt("record_activity_create_times", createTimesToday);
			timesEditor.commit();
			SharedPreferences.Editor dateEditor = prefs.preferences.edit();
			dateEditor.putInt("record_activity_create_date", createDate);
			dateEditor.commit();
			//放入Work数据
			builder.putInt("aliveTime", (int) aliveTime);
			builder.putInt("key_create_activity_times_today",createTimesToday);
			OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UploadWorker.class)
					.setInputData(builder.build())
					.build();
			WorkManager.getInstance(SceneAdSdk.getApplication()).enqueue(request);
			// The reset is posted after the values are put in Data, since ResetTimerTask zeroes
			// aliveTime.
			ThreadUtils2.postMain(resetTask, true);
		}
	}

	public final boolean isExcludedActivity(String className)
	{
		for (String excluded : excludedActivities)
		{
			// This is a substring match: a name such as com.app.LSActivity2 is excluded because it
			// contains LSActivity.
			if (className.contains(excluded))
			{
				return true;
			}
		}
		return false;
	}
}
