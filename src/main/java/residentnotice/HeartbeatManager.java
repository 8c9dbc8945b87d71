package residentnotice;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

/**
 * Alarm-driven tasks under one broadcast action: an alarm broadcasts action with its alarmId, and
 * the task of that id ticks; a repeating task is set again after its interval.
 */
public class HeartbeatManager extends BroadcastReceiver {

    /** An alarm's pending broadcast, its listener, and whether and how often it repeats. */
    public static class HeartbeatTask {
        public final PendingIntent pendingIntent;
        public final HeartbeatTickListener listener;
        public final boolean repeat;
        public final long interval;

        public HeartbeatTask(PendingIntent pendingIntent, HeartbeatTickListener listener, boolean repeat, long interval) {
            this.pendingIntent = pendingIntent;
            this.listener = listener;
            this.repeat = repeat;
            this.interval = interval;
        }
    }

    public final Context context;
    public final String action;
    public final AlarmManager alarmManager;
    public final Map<Integer, HeartbeatTask> heartbeatTasks = new HashMap<>();

    public HeartbeatManager(Context context, String action) {
        this.context = context;
        this.action = action;
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        context.registerReceiver(this, new IntentFilter(action));
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        HeartbeatTask task = heartbeatTasks.get(intent.getIntExtra("alarmId", -1));
        if (task == null) return;
        if (task.repeat) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + task.interval, task.pendingIntent);
        }
        task.listener.onTick();
    }
}
