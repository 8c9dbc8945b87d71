/*
 * Static entry point of the tracker. init builds the ConfigStore, DataManager and EventDispatcher
 * once and then starts the dispatcher. The other methods read identifiers from the DataManager's
 * JSON data or push events and task changes to the dispatcher. Before init, most getters return
 * empty strings or null; getRequester instead throws NullPointerException because config is still
 * null.
 */
package app.tracker;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.base.net.NetSeverUtils;

import org.json.JSONObject;

public final class SdkCore
{
  @SuppressLint({"StaticFieldLeak"})
  public static volatile ConfigStore config;
  @SuppressLint({"StaticFieldLeak"})
  public static volatile DataManager manager;
  /**
   * Incremented only inside init after the initialized check, so it stays at 0 or 1.
   */
  public static int initCount = 0;
  public static volatile boolean initialized = false;
  
  public static EventDispatcher eventManager;
  public static volatile SettingsStore settings;
  public static Application app;
  
  public SdkCore()
  {
    DebugLog.log("U SHALL NOT PASS!", null);
  }
  
  /**
   * Returns the stored "aid", or an empty string before init or when the key is absent.
   */
  public static String getAid()
  {
    if (manager != null) {
      return manager.data.optString("aid", "");
    }
    return "";
  }
  
  public static String getDeviceId()
  {
    if (manager != null) {
      return manager.data.optString("bd_did", "");
    }
    return "";
  }
  
  @Nullable
  public static JSONObject getDeviceInfo()
  {
    if (manager == null)
    {
      DebugLog.log("U SHALL NOT PASS!", new RuntimeException("init come first"));
      return null;
    }
    return manager.getData();
  }
  
  public static InitConfig getRequestConfig()
  {
    if (config != null) {
      return config.initConfig;
    }
    return null;
  }
  
  public static RequestSender getRequester()
  {
    return config.initConfig.extraData;
  }
  
  /**
   * When the DataManager was loaded from JSON, reads ab_sdk_version from its data, otherwise from
   * the config store's preferences. Returns null before init and an empty string when the value is
   * absent.
   */
  public static String getSdkVersion()
  {
    if (manager != null)
    {
      DataManager localDataManager = manager;
      String str = "";
      if (localDataManager.fromJson)
      {
        str = localDataManager.data.optString("ab_sdk_version", "");
      }
      else
      {
        ConfigStore localConfigStore = localDataManager.store;
        if (localConfigStore != null) {
          str = localConfigStore.prefs.getString("ab_sdk_version", "");
        }
      }
      return str;
    }
    return null;
  }
  
  /**
   * Before init this returns null even when a default is given; after init JsonUtils.opt looks up
   * the key and falls back to the default.
   */
  public static <T> T getValue(String paramString, T paramT)
  {
    if (manager != null) {
      return JsonUtils.opt(manager.data, paramString, paramT);
    }
    return null;
  }
  
  public static void sendEvent(@NonNull String paramString, @Nullable JSONObject paramJSONObject)
  {
    // An empty name is only logged, and the event is still dispatched.
    if (TextUtils.isEmpty(paramString)) {
      DebugLog.log("eventName is empty", null);
    }
    // Parameters travel as a JSON string, or as null when no object is given.
    EventDispatcher.dispatch(new EventRecord(paramString, false, paramJSONObject != null ? paramJSONObject.toString() : null));
  }
  
  /**
   * Enabling adds a single PeriodicTask only when none exists and triggers message 6 to run the
   * tasks; disabling stops and removes it. Before init, calls do nothing.
   */
  public static void setTrackingEnabled(boolean paramBoolean, String paramString)
  {
    EventDispatcher localEventDispatcher = eventManager;
    if (localEventDispatcher == null) {
      return;
    }
    if (paramBoolean)
    {
      if (localEventDispatcher.reportTask == null)
      {
        PeriodicTask localTask = new PeriodicTask(localEventDispatcher, paramString);
        localEventDispatcher.reportTask = localTask;
        localEventDispatcher.tasks.add(localTask);
        // Removing any pending message 6 before sending a new one collapses duplicate triggers
        // into one run.
        localEventDispatcher.handler.removeMessages(6);
        localEventDispatcher.handler.sendEmptyMessage(6);
      }
    }
    else
    {
      BaseTask localReportTask = localEventDispatcher.reportTask;
      if (localReportTask != null)
      {
        localReportTask.setStop(true);
        localEventDispatcher.tasks.remove(localEventDispatcher.reportTask);
        // Clearing the field lets a later enable create a fresh task.
        localEventDispatcher.reportTask = null;
      }
    }
  }

  /** Starts the engine once: device header, tables, session, config fetch and play_session sender. */
  public static synchronized void init(Application application, InitConfig initConfig)
  {
    // Repeated calls return without effect, so the arguments of later calls are ignored.
    if (initialized) {
      return;
    }
    app = application;
    // The server setting NetSeverUtils.getBaseHost reads.
    RequestUtils.baseUrl = System.getProperty(NetSeverUtils.HOST_PROPERTY, "http://localhost:8080/") + "applog";
    // The order matters: DataManager needs config, EventDispatcher needs both, and settings is
    // read from the new dispatcher.
    config = new ConfigStore(application, initConfig);
    manager = new DataManager(application, config);
    eventManager = new EventDispatcher(application, config, manager);
    settings = eventManager.settings;
    EventDispatcher.instance = eventManager;
    initCount++;
    initialized = true;
    eventManager.start();
  }

  /**
   * Copies each Bundle entry into the JSON object via DataManager.put; a null Bundle sends an
   * empty object rather than null parameters.
   */
  public static void onEventV3(String paramString, Bundle paramBundle)
  {
    JSONObject json = new JSONObject();
    if (paramBundle != null) {
      for (String key : paramBundle.keySet()) {
        DataManager.put(json, key, paramBundle.get(key));
      }
    }
    sendEvent(paramString, json);
  }

  /** Runs the due tasks now. */
  public static void flush()
  {
    // Unlike setTrackingEnabled, pending message 6 is not removed first. Before init this does
    // nothing.
    if (eventManager != null) {
      eventManager.handler.sendEmptyMessage(6);
    }
  }
}
