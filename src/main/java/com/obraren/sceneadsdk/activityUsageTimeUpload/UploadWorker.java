package com.obraren.sceneadsdk.activityUsageTimeUpload;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.json.JSONObject;

import lockscreen.CoreRequest;

// Uploads one heartbeat: the time alive since the last one and today's activity-create count.
public class UploadWorker extends Worker {
    public UploadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            JSONObject body = new JSONObject()
                    .put("aliveTime", getInputData().getInt("aliveTime", 0))
                    .put("createActivityTimesToday", getInputData().getInt("key_create_activity_times_today", 0));
            new CoreRequest(getApplicationContext()).uploadHeartbeat(body);
            return Result.success();
        } catch (Exception e) {
            return Result.failure();
        }
    }
}
