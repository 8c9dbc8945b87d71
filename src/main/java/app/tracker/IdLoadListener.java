/*
 * Listener for identifier results: one call delivers three loaded strings, and the others report a
 * success flag with either a remote config object or six remote identifier strings.
 */
package app.tracker;

import org.json.JSONObject;

public abstract interface IdLoadListener
{
  public abstract void onIdLoaded(String paramString1, String paramString2, String paramString3);
  
  public abstract void onRemoteConfigGet(boolean paramBoolean, JSONObject paramJSONObject);
  
  public abstract void onRemoteIdGet(boolean paramBoolean, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6);
}
