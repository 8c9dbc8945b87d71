/*
 * Callback contract for events: one call gets an event name with optional JSON parameters, the
 * other a fuller record of strings and two long values.
 */
package app.tracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public abstract interface EventListener
{
  public abstract void onEventLogged(@NonNull String paramString, @Nullable JSONObject paramJSONObject);
  
  public abstract void onEventRecorded(@NonNull String paramString1, @NonNull String paramString2, String paramString3, long paramLong1, long paramLong2, String paramString4);
}
