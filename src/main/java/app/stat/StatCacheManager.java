/*
 * Buffers statistics events in the Room table and uploads them in batches of up to 200 to the
 * "/api/sensor/event" path on the client's sensors host. record inserts a row and starts an upload
 * once 20 rows are pending. A flush task on a background HandlerThread also uploads every 15
 * seconds while rows remain. Rows are flagged is_upload when read for sending, and flagged
 * uploaded when the server returns their session ids.
 */
package app.stat;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.android.volley.Request;
import com.obraren.sceneadsdk.statistics.cache.repository.Stat;

import lockscreen.SceneAdHelper;

import java.util.List;

import net.lorralin.ApiClient;
import net.lorralin.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import statdb.StatDaoImpl;
import statdb.StatDatabase;
import stats.StatClient;
import stats.StatRecorder;

/**
 * 数据库操作、网络上传管理
 *
 */
public final class StatCacheManager implements StatRecorder {
    /**
     * Delay of 15 seconds before each posted flush task runs.
     */
    public static final long DELAY_MILLIS = 15L * 1000;

    public final StatDelegate sender;
    public final StatCacheCounter cacheRepository;
    public Handler handler;
    public final Runnable flushTask;
    /**
     * True while a flush task is posted; it is volatile because callers of record set it and the
     * handler thread clears it.
     */
    public volatile boolean scheduled;

    public StatCacheManager(StatClient statListener) {
        this.sender = new StatDelegate(statListener);
        this.cacheRepository = new StatCacheCounter();
        // The task clears the flag first so that its own reschedule is not rejected. Because it
        // reschedules with immediate false, it reposts only while unuploaded rows remain, so the
        // loop stops once the table is drained.
        this.flushTask = new Runnable() {
            @Override
            public void run() {
                scheduled = false;
                uploadCachedStats();
                scheduleUpload(false);
            }
        };

        // 建库后若还有未上传的，主动上传
        if (this.cacheRepository.countUnuploaded() >= 1) {
            uploadCachedStats();
        }
        // immediate true posts the first flush even when the table is empty.
        scheduleUpload(true);
    }

    @Override
    public void record(String eventName, JSONObject content) {
        Stat stat = new Stat();
        // Each event gets a new session id, which later serves as the key for setting both
        // is_upload and uploaded.
        stat.sessionId = SceneAdHelper.newSessionId();
        stat.eventName = eventName;
        // Null content is stored as an empty string, which uploadCachedStats turns into an empty
        // params object.
        stat.content = content == null ? "" : content.toString();
        stat.statCacheTime = System.currentTimeMillis();
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        StatDaoImpl dao = StatDatabase.getInstance().statDao();
        dao.db.assertNotSuspendingTransaction();
        dao.db.beginTransaction();
        try {
            dao.insertAdapter.insert(stat);
            dao.db.setTransactionSuccessful();
        } finally {
            dao.db.endTransaction();
        }
        String message = "存数据库(待上传) ----- " + stat;
        // The count is checked after every insert; when the 20th pending row arrives, an upload
        // starts at once instead of waiting up to 15 seconds.
        if (this.cacheRepository.countUnuploaded() >= 20) {
            uploadCachedStats();
        }

        // Does nothing if a flush is already posted.
        scheduleUpload(true);
    }

    public final void uploadCachedStats() {
        // The query runs in a transaction and marks the returned rows is_upload = 1, so later
        // calls do not fetch them again while this request is in flight.
        List<Stat> unuploaded = StatDatabase.getInstance().runInTransaction(new UnuploadedStatQuery());
        StatDelegate sender = this.sender;
        if (unuploaded != null && !unuploaded.isEmpty()) {
            JSONObject body = new JSONObject();
            JSONArray sensorList = new JSONArray();
            try {
                for (Stat stat : unuploaded) {
                    JSONObject item = new JSONObject();
                    item.put("eventName", stat.eventName);
                    item.put("sessionId", stat.sessionId);
                    item.put("params",
                            TextUtils.isEmpty(stat.content) ? new JSONObject() : new JSONObject(stat.content));
                    // offset is the row's age at upload time: a row cached at time T and sent at T
                    // + 3000 ms carries 3000.
                    item.put("offset", System.currentTimeMillis() - stat.statCacheTime);
                    sensorList.put(item);
                }
                body.put("sensorList", sensorList);
            } catch (JSONException exception) {
                String error = "构建json出错 ----- " + exception;
            }
            String message = "请求网络(上传中) ----- " + unuploaded;
            // The client is cast to DefaultShenceService, so any other StatClient type throws
            // ClassCastException here.
            ApiClient client = (DefaultShenceService) sender.statListener;
            ViewTypeChecker.Builder builder = new ViewTypeChecker.Builder(client.mContext);
            // StatUploadSuccessListener sets uploaded on the sessions the server returns; the
            // success and error listeners set below only log.
            builder.resultListener = new StatUploadSuccessListener();
            String hostXmsensors = client.getHostXmsensors("/api/sensor/event");
            ApiRequest.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.url = hostXmsensors;
            requestBuilder.requestData = body;
            requestBuilder.method = Request.Method.POST;
            builder.successListener = new StatUploadResponseListener();
            requestBuilder.errorListener = new StatUploadErrorListener();
            new ViewTypeChecker(builder).send();
        }
    }

    public final void scheduleUpload(boolean immediate) {
        // 已经排期，或者数据库为空（不需要上传）
        if (scheduled || (!immediate && this.cacheRepository.countUnuploaded() == 0)) {
            return;
        }

        // The HandlerThread is created on the first schedule and reused after that.
        if (this.handler == null) {
            HandlerThread handlerThread = new HandlerThread("com.fafa.sceneadsdk.thread.StatCache");
            handlerThread.start();
            this.handler = new Handler(handlerThread.getLooper());
        }

        scheduled = true;
        // The flush task, including its database reads and the upload call, runs on this
        // background thread.
        handler.postDelayed(this.flushTask, DELAY_MILLIS);
    }

    @Override
    public void flush() {
        uploadCachedStats();
    }
}
