/*
 * Callback that reports whether it is enabled and receives a string with a JSON array.
 */
package app.tracker;

import org.json.JSONArray;

public abstract interface IdCallback
{
  public abstract boolean isEnabled();
  
  public abstract void onEvent(String paramString, JSONArray paramJSONArray);
}
