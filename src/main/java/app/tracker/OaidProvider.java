/*
 * Adds the device OAID map to a JSON object under the key "oaid". fill gets the client from the
 * lazy holder in Constants. If the client reports support, fill initializes it and, when no map is
 * loaded yet, waits up to 100 ms on the client's lock before reading apiMap. It logs the total
 * time taken, returns true only when a map was available, and otherwise leaves the object
 * untouched.
 */
package app.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import util.Strings;

public final class OaidProvider
  extends BaseProcessor
{
  public final Context context;
  public final ConfigStore config;
  
  public OaidProvider(Context paramContext, ConfigStore paramConfigStore)
  {
    super(true, false);
    context = paramContext;
    config = paramConfigStore;
  }
  
  @Override
  public boolean fill(JSONObject paramJSONObject)
    throws JSONException
  {
    SharedPreferences localSharedPreferences = config.settingsPrefs;
    Context localContext = context;
    long l = SystemClock.elapsedRealtime();
    OaidClient localClient = Constants.oaidClient.get(new Object[] { localContext });
    Map<String, String> localMap;
    if (!localClient.supported)
    {
      localMap = null;
    }
    else
    {
      localClient.init();
      String tag = OaidClient.TAG;
      Log.v(tag, "Oaid#getOaid timeoutMills=100", null);
      // The lock serves only as a bounded wait: it is released at once and apiMap is read again
      // below, so the map can still be null after the 100 ms timeout.
      if (localClient.apiMap == null)
      {
        // wait at most 100 ms for a pending OAID load to finish
        long lockStart = SystemClock.elapsedRealtime();
        boolean locked = false;
        try
        {
          locked = localClient.lock.tryLock(100L, TimeUnit.MILLISECONDS);
          Log.d(tag, "Oaid#getOaid locked=" + locked + ", took "
              + (SystemClock.elapsedRealtime() - lockStart) + " ms", null);
        }
        catch (InterruptedException localInterruptedException)
        {
          // On interrupt the wait ends early and the method goes on with whatever apiMap holds.
          localInterruptedException.printStackTrace();
        }
        finally
        {
          // Unlock only when tryLock returned true, because the lock is not owned otherwise.
          if (locked) {
            localClient.lock.unlock();
          }
        }
      }
      Log.v(OaidClient.TAG, Strings.builder("Oaid#getOaid return apiMap=").append(localClient.apiMap).toString(), null);
      localMap = localClient.apiMap;
    }
    Log.d("TrackerDr", Constants.logPrefix + "getOaid takes " + (SystemClock.elapsedRealtime() - l) + " ms", null);
    if (localMap != null)
    {
      // Wraps the map in a nested JSONObject, so each entry becomes a member of the "oaid" object.
      paramJSONObject.put("oaid", new JSONObject(localMap));
      return true;
    }
    return false;
  }
}
