package analytics;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.cm.base.infoc.policy.NetworkPolicy;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;

import infoc.upload.ActivityLifecycleTracker;
import infoc.upload.InfocClient;
import infoc.upload.ReportEncoder;
import model.CacheRecord;
import model.DeviceInfo;
import task.TaskExecutor;
import util.PrefsUtils;

/** Infoc's entry point: init once with the application, then report(table, values, urgent). */
public final class AnalyticsReporter {
    public static boolean debugMode;
    public static boolean enabled = true;
    public static NetworkPolicy networkPolicy = NetworkPolicy.ALL;
    public static DeviceInfo deviceInfo;

    /** Gives the client its context, the encoder its settings, and starts the receiver, tracker and job. */
    public static synchronized void init(Context context) {
        InfocClient client = InfocClient.getInstance();
        if (client.context != null) return;
        Context app = context.getApplicationContext();
        deviceInfo = new DeviceInfo(app);
        // The server setting NetSeverUtils.getBaseHost reads (read here so infoc does not wait on the SDK foundation).
        TaskExecutor.url = System.getProperty(NetSeverUtils.HOST_PROPERTY, "http://localhost:8080/") + "infoc";
        PrefsUtils.sharedPreferences = app.getSharedPreferences("infoc", Context.MODE_PRIVATE);
        ReportEncoder encoder = ReportEncoder.getInstance();
        encoder.commonValues = new ContentValues();
        encoder.publicName = "public";
        encoder.sequence = 1;
        encoder.initialized = true;
        client.handler = new Handler(Looper.getMainLooper());
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("com.cm.base.infoc.kinfoc.ActivityTimer");
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        app.registerReceiver(client.connectivityReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        ((Application) app).registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        client.context = app;
        client.scheduleJob();
    }

    /** Urgent records are sent at once (type 4), the others batched (type 1). */
    public static void report(String table, ContentValues values, boolean urgent) {
        if (!enabled) return;
        CacheRecord record = new CacheRecord();
        record.type = urgent ? 4 : 1;
        record.tableName = table;
        record.values = values;
        InfocClient.getInstance().enqueue(record);
    }
}
