/*
 * Central reporting client, held as a lazily created singleton. enqueue hands records to a
 * ReportQueue whose ConsumerThread encodes them and calls back into addToBatch, reportUrgent or
 * the encryption path. reportCache later drains cached data in the order urgent, encrypted, batch,
 * through a chain of FileTasks and finish callbacks. Sending is gated by state, by
 * GameCache.canReport and by the time windows kept in the timestamp fields. A broadcast receiver
 * and a JobScheduler job trigger the periodic cache check.
 */
package infoc.upload;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.cm.base.infoc.base.MyJobService;
import com.cm.base.infoc.policy.ReportSwitch;

import java.io.File;
import java.io.InputStream;
import java.util.Objects;

import analytics.AnalyticsReporter;
import model.CacheEntry;
import model.CacheRecord;
import listener.FinishListener;
import listener.UploadCallback;
import task.FileTask;
import task.TaskExecutor;
import task.UploadTask;
import util.DatEncoder;
import util.GameCache;
import util.InfocSwitchMaps;
import util.Logger;
import util.PrefsUtils;

public class InfocClient {
    public static volatile InfocClient instance;
    /**
     * Format table, which the consumer thread builds from datStream; it stays null until then.
     */
    public DatEncoder<String, CacheEntry> cache;
    public volatile Context context;
    public final ReportQueue<CacheRecord> queue;
    public Handler handler;
    public InputStream datStream;
    /**
     * True while a periodic check runs. The receiver skips posting while it is set, and only the
     * check's finish listener clears it.
     */
    public boolean checking = false;
    /**
     * Each of these starts at 0, so the first call to each gated step passes its time test.
     */
    public long lastCheckTime;
    public long lastBatchTime;
    public long lastUrgentTime;
    public int batchCount;
    public String sessionId = GameCache.newSessionId();
    public boolean datLoaded = false;
    /**
     * OPEN both uploads and caches, and SAVE_ONLY only caches. CLOSED drops new records and skips
     * cache drains.
     */
    public ReportSwitch state;
    public BroadcastReceiver connectivityReceiver;
    public Runnable periodicCheck;
    public long createdAt;
    public long lastActiveAt;

    public InfocClient() {
        this.state = ReportSwitch.OPEN;
        // A connectivity change posts periodicCheck after 20 s and the timer action after 60 s.
        // Both are skipped without a handler or while a check runs, and a locale change refreshes
        // the encoder's common values.
        this.connectivityReceiver = new BroadcastReceiver() {
            public final void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Logger.debug("广播监听：" + action);
                if (!TextUtils.isEmpty(action)) {
                    if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                        if (InfocClient.this.handler != null) {
                            Logger.debug("网络状态发生变化");
                            if (!InfocClient.this.checking) {
                                Logger.debug("20秒后触发网络事件");
                                InfocClient.this.handler.postDelayed(InfocClient.this.periodicCheck, 20000L);
                            }
                        }
                    } else if (action.equals("com.cm.base.infoc.kinfoc.ActivityTimer")) {
                        if (InfocClient.this.handler != null && !InfocClient.this.checking) {
                            Logger.debug(" 60秒后执行定时触发：" + System.currentTimeMillis());
                            InfocClient.this.handler.postDelayed(InfocClient.this.periodicCheck, 60000L);
                        }
                    } else if (action.equals("android.intent.action.LOCALE_CHANGED")) {
                        Logger.debug("本地环境发生变化");
                        ReportEncoder.getInstance().fillCommonValues();
                    }

                }
            }
        };
        this.periodicCheck = new Runnable() {
            public final void run() {
                // Because checking is set before reportCache and cleared only in its listener, a
                // second posted run that starts before the first finishes does nothing.
                if (!InfocClient.this.checking) {
                    long startTime = System.currentTimeMillis();
                    Logger.debug("自动线程缓存上报检查:" + startTime);
                    InfocClient.this.checking = true;
                    InfocClient.this.reportCache(new FinishListener() {
                        public final void onFinish() {
                            Logger.debug("完成自动上报");
                            InfocClient.this.checking = false;
                        }
                    });
                    Logger.debug("自动线程缓存上报检查所用时间:" + (System.currentTimeMillis() - startTime));
                }

            }
        };
        this.createdAt = System.currentTimeMillis();
        this.lastActiveAt = System.currentTimeMillis();
        ReportQueue.QueueBuilder<CacheRecord> builder = new ReportQueue.QueueBuilder<>();
        // The consumer holds this client, which is how ConsumerThread reaches these methods.
        builder.consumer = new InfocConsumer(this);
        this.queue = new ReportQueue<>(builder, (byte) 0);
    }

    /**
     * Double-checked locking; the volatile field makes other threads see a fully built client.
     */
    public static InfocClient getInstance() {
        if (instance == null) {
            synchronized(InfocClient.class) {
                if (instance == null) {
                    instance = new InfocClient();
                }
            }
        }

        return  instance;
    }

    public final void enqueue(CacheRecord record) {
        ReportQueue<CacheRecord> reportQueue = this.queue;
        Objects.requireNonNull(reportQueue);
        // Adding, starting the worker and notifying all happen under the lock that ConsumerThread
        // uses to wait and exit. Either the worker is still waiting and is notified, or it has
        // already nulled worker and a new thread is started, so a record is never left without a
        // thread.
        synchronized(reportQueue.pending) {
            reportQueue.pending.offer(record);
            if (reportQueue.worker == null) {
                reportQueue.worker = new ConsumerThread(reportQueue);
                reportQueue.worker.start();
            }

            reportQueue.pending.notify();
        }
    }

    /**
     * Every early exit calls listener.onFinish. Otherwise the listener is handed down the urgent,
     * encrypted, batch chain and reaches flushBatch last.
     */
    public final void reportCache(FinishListener listener) {
        if (this.context == null) {
            Logger.warn("reportCacheData error , context is null ");
            listener.onFinish();
        } else if (this.state == ReportSwitch.CLOSED) {
            Logger.debug("不符合缓存上报条件，不是服务进程，或者上报开关被关闭");
            listener.onFinish();
        } else {
            long now = System.currentTimeMillis();
            // Runs the active check at most once per 21,600,000 ms (six hours).
            if (now - this.lastCheckTime > 21600000L) {
                long lastActiveReport = 0L;
                if (!TextUtils.isEmpty("sactive_report_time")) {
                    SharedPreferences prefs = PrefsUtils.sharedPreferences;
                    if (prefs == null) {
                        Logger.warn("操作异常：SPUtils.getLongValue  mShardPreferences == null");
                        lastActiveReport = -1L;
                    } else {
                        lastActiveReport = prefs.getLong("sactive_report_time", 0L);
                    }
                }

                // Missing preferences yield -1, and the call returns without setting
                // lastCheckTime, so the next call retries.
                if (lastActiveReport == -1L) {
                    listener.onFinish();
                    return;
                }

                // The stored time is updated before enqueueing. The type 3 record becomes event 83
                // in ConsumerThread.
                if (now - lastActiveReport > 21600000L) {
                    if (!TextUtils.isEmpty("sactive_report_time")) {
                        SharedPreferences prefs = PrefsUtils.sharedPreferences;
                        if (prefs == null) {
                            Logger.warn("操作异常：SPUtils  mShardPreferences == null");
                        } else {
                            prefs.edit().putLong("sactive_report_time", now).commit();
                        }
                    }

                    CacheRecord record = new CacheRecord();
                    record.type = 3;
                    this.enqueue(record);
                    Logger.debug("产生服务活跃数据");
                }

                this.lastCheckTime = now;
            }

            // Drains only when fully OPEN, more than 600,000 ms (ten minutes) after the last
            // drain, and when canReport allows.
            if (this.state == ReportSwitch.OPEN && now - this.lastUrgentTime > 600000L && GameCache.canReport(this.context)) {
                Logger.debug("符合缓存上报条件");
                this.lastUrgentTime = now;
                TaskExecutor taskExecutor = TaskExecutor.getInstance();
                File urgentFile = GameCache.cacheFile(this.context, "urgent");
                FlushEncryptCallback callback = new FlushEncryptCallback(this, taskExecutor, listener);
                taskExecutor.executor.execute(new FileTask(taskExecutor, urgentFile, callback));
            } else {
                Logger.debug("不符合缓存上报条件，网络状态不用或者距离上次检查不到10分钟");
                listener.onFinish();
            }
        }
    }

    /**
     * Uploads at once when allowed, otherwise stores the data in the urgent cache for the next
     * reportCache drain. A failed upload is written back under the same table name.
     */
    public final void reportUrgent(String tableName, byte[] data) {
        if (this.state == ReportSwitch.CLOSED) {
            Logger.debug("上报被关闭");
        } else if (GameCache.canReport(this.context) && this.state != ReportSwitch.SAVE_ONLY) {
            if (data == null) {
                Logger.warn(tableName + " 埋点序列化为空，请检查传入数据和kfmt.dat中埋点对应字段是否一致");
            } else {
                TaskExecutor taskExecutor = TaskExecutor.getInstance();
                UploadCallback callback = new UploadCallback() {
                    public final void onSuccess() {
                        Logger.debug("上报数据成功：" + tableName);
                    }

                    public final void onFailure(byte[] failedData) {
                        Logger.debug("上报数失败：" + tableName);
                        GameCache.saveToCache(InfocClient.this.context, "urgent", tableName, failedData);
                    }
                };
                taskExecutor.executor.execute(new UploadTask(taskExecutor, data, callback));
            }
        } else {
            GameCache.saveToCache(this.context, "urgent", tableName, data);
        }
    }

    /**
     * Requires a context. Any pending job 345 is cancelled first. On API 24 and up the job is
     * one-shot, with latency and deadline both at 3,000,000 ms (50 minutes), and JobFinishCallback
     * re-creates it after each run; older versions get a 50-minute periodic job that also needs
     * charging and idle.
     */
    public final void scheduleJob() {
        int sdkInt = Build.VERSION.SDK_INT;
        JobScheduler scheduler = (JobScheduler) this.context.getSystemService("jobscheduler");
        if (scheduler != null) {
            scheduler.cancel(345);
        }

        JobInfo.Builder b = new JobInfo.Builder(345,  new ComponentName(this.context, MyJobService.class));

        b.setRequiredNetworkType(1);
        b.setRequiresCharging(true);
        b.setRequiresDeviceIdle(true);
        if (sdkInt >= 24) {
            b.setMinimumLatency(3000000L);
            b.setOverrideDeadline(3000000L);
        } else {
            b.setPeriodic(3000000L);
        }

        if (scheduler != null) {
            scheduler.schedule(b.build());
            Logger.debug("=============执行JobScheduler==========jobId:345");
        }

    }

    public final void flushBatch(FinishListener listener) {
        Context ctx = this.context;
        boolean canFlush;
        // The network policy picks the rule: Wi-Fi available, GameCache.canReport, or never.
        // listener may be null, as addToBatch passes, and it is called here only when no flush
        // happens.
        switch(InfocSwitchMaps.NETWORK_POLICY_CASES[AnalyticsReporter.networkPolicy.ordinal()]) {
            case 1:
                // 仅在 Wi-Fi 可用时上报批量数据
                wifiCheck: {
                    canFlush = false;
                    if (ctx != null) {
                        ConnectivityManager connectivity = (ConnectivityManager)ctx.getSystemService("connectivity");
                        NetworkInfo wifiInfo = null;
                        if (connectivity != null) {
                            wifiInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        }

                        if (wifiInfo != null) {
                            canFlush = wifiInfo.isAvailable();
                            break wifiCheck;
                        }
                    }

                    canFlush = false;
                }
                break;
            case 2:
                canFlush = GameCache.canReport(ctx);
                break;
            default:
                canFlush = false;
        }

        if (canFlush) {
            TaskExecutor taskExecutor = TaskExecutor.getInstance();
            File batchFile = GameCache.cacheFile(this.context, "batch");
            taskExecutor.executor.execute(new FileTask(taskExecutor, batchFile, listener));
        } else {
            if (listener != null) {
                listener.onFinish();
            }

        }
    }

    /**
     * Each accepted record is cached before any flush decision, so SAVE_ONLY keeps data without
     * sending it.
     */
    public final void addToBatch(String tableName, byte[] data) {
        if (this.state == ReportSwitch.CLOSED) {
            Logger.debug("上报被关闭");
        } else {
            GameCache.saveToCache(this.context, "batch", tableName, data);
            if (this.state == ReportSwitch.OPEN) {
                long now = System.currentTimeMillis();
                // Flushes at 50 counted records or after more than 600,000 ms. Resetting to 0 and
                // then incrementing leaves 1, so under steady input the next flush comes on the
                // 50th record after.
                if (this.batchCount >= 50 || now - this.lastBatchTime > 600000L) {
                    this.flushBatch((FinishListener)null);
                    this.batchCount = 0;
                    this.lastBatchTime = now;
                }

                ++this.batchCount;
            }

        }
    }
}
