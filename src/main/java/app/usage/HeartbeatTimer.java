/*
 * Runs a repeating task from a Handler message loop, where message 3 runs the task and posts
 * itself again after delay. The first start picks the first run: after interval, tagged as the
 * first upload, until a persisted flag says one has happened, and after delay from then on.
 * Message 0 restarts the wait for the next run. task, delay and interval must be set before start.
 */
package app.usage;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import storage.PrefStore;

public class HeartbeatTimer
{
	public PrefStore prefs = new PrefStore(SceneAdSdk.getApplication(), "SENSORS_DATA_CONST");
	public boolean hasUploadedFirst = prefs.preferences.getBoolean("has_upload_alive_times_first_time", false);
	public Runnable task;
	public long delay;
	public long interval;
	public Handler handler = new HeartbeatHandler();
	public boolean started = true;

	public void start()
	{
		// started is true only until the first call, so later calls only log.
		if (started)
		{
			if (!hasUploadedFirst)
			{
				handler.sendEmptyMessage(1);
			}
			else
			{
				handler.sendEmptyMessage(2);
			}
		}
		LogUtils.logi("UsageTimer", "计时开始/恢复");
		started = false;
	}

	public class HeartbeatHandler extends Handler
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 0:
				{
					// 重置定时上报任务
					removeMessages(3);
					sendEmptyMessageDelayed(3, delay);
				}
				break;
				case 1:
				{
					Message once = Message.obtain();
					once.what = 3;
					// arg1 标记首次上报
					once.arg1 = (int) interval;
					sendMessageDelayed(once, interval);
				}
				break;
				case 2:
				{
					sendEmptyMessageDelayed(3, delay);
				}
				break;
				case 3:
				{
					task.run();
					// first upload successfully
					if (msg.arg1 == (int) interval)
					{
						hasUploadedFirst = true;
						SharedPreferences.Editor editor = prefs.preferences.edit();
						editor.putBoolean("has_upload_alive_times_first_time", true);
						editor.commit();
						LogUtils.logi("UsageTimer", "第一次上报心跳埋点完成");
					}
					sendEmptyMessageDelayed(3, delay);
				}
				break;
				default:
					break;
			}
		}
	}
}
