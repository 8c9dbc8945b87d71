/*
 * Adds the SIM country ISO code from TelephonyManager to the JSON object under "sim_region" and
 * always reports success.
 */
package app.tracker;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SimRegionProvider
  extends BaseProcessor
{
  public final Context context;
  
  public SimRegionProvider(Context paramContext)
  {
    super(true, false);
    context = paramContext;
  }
  
  @Override
  public boolean fill(JSONObject paramJSONObject)
    throws JSONException
  {
    // "phone" is the Context.TELEPHONY_SERVICE name; getSimCountryIso gives an empty string when
    // no SIM country is known.
    String str = ((TelephonyManager)context.getSystemService("phone")).getSimCountryIso();
    DataManager.put(paramJSONObject, "sim_region", str);
    return true;
  }
}
