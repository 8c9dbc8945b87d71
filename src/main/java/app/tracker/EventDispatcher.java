package app.tracker;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import app.log.session.EventStore;
import app.log.session.LaunchEvent;
import app.log.session.LogEvent;
import app.log.session.PlaySessionSender;
import app.log.session.SessionState;

/**
 * The engine. Its handler thread stores events (message 1) and runs the due tasks (message 6);
 * message 13 (new settings) reschedules them.
 */
public class EventDispatcher implements Handler.Callback {
    public static volatile EventDispatcher instance;
    public final Application application;
    public final ConfigStore config;
    public final SettingsStore settings;
    public final DataManager dataManager;
    public final EventStore eventStore;
    public final SessionState sessionState = new SessionState();
    public final List<BaseTask> tasks = new ArrayList<>();
    public BaseTask reportTask;
    public final Handler handler;

    public EventDispatcher(Application application, ConfigStore config, DataManager dataManager) {
        this.application = application;
        this.config = config;
        this.settings = new SettingsStore(application, config.initConfig);
        this.dataManager = dataManager;
        this.eventStore = new EventStore(application, dataManager);
        HandlerThread thread = new HandlerThread("bd_tracker_w");
        thread.start();
        handler = new Handler(thread.getLooper(), this);
        tasks.add(new ConfigFetchTask(this));
        tasks.add(new PlaySessionSender(this));
    }

    public ConfigOptions getConfigOptions() {
        ConfigOptions.Builder b = new ConfigOptions.Builder();
        b.appKey = config.initConfig.appKey;
        b.channel = config.initConfig.channel;
        b.appName = "/service/2/log_settings/";
        return new ConfigOptions(b);
    }

    /** Queues an event for the engine; dropped before SdkCore.init. */
    public static void dispatch(LogEvent event) {
        EventDispatcher d = instance;
        if (d != null) d.handler.obtainMessage(1, event).sendToTarget();
    }

    /** Starts a session: loads the header and stores its launch row. */
    public void start() {
        handler.post(() -> {
            try {
                dataManager.load();
            } catch (JSONException e) {
                DebugLog.logError(e);
            }
            sessionState.start(System.currentTimeMillis());
            LaunchEvent launch = new LaunchEvent();
            eventStore.save(stamp(launch));
            handler.sendEmptyMessage(6);
        });
    }

    private LogEvent stamp(LogEvent e) {
        e.localTime = System.currentTimeMillis();
        e.sid = sessionState.sessionId;
        e.appVersion = dataManager.getVersionName();
        e.versionCode = dataManager.getVersionCode();
        return e;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                eventStore.save(stamp((LogEvent) msg.obj));
                return true;
            case 6:
                long now = System.currentTimeMillis();
                long next = Long.MAX_VALUE;
                for (BaseTask task : new ArrayList<>(tasks)) next = Math.min(next, task.runIfDue(now));
                handler.removeMessages(6);
                if (next != Long.MAX_VALUE) handler.sendEmptyMessageDelayed(6, Math.max(next - System.currentTimeMillis(), 1000L));
                return true;
            case 13:
                handler.removeMessages(6);
                handler.sendEmptyMessage(6);
                return true;
            default:
                return false;
        }
    }
}
