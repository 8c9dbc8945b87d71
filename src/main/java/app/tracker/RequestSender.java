/*
 * Sends a POST through RequestUtils.post with a URL, a header map and a body, and returns the
 * response string.
 */
package app.tracker;

import java.util.HashMap;
import java.util.Map;

public class RequestSender
{
  public String request(String paramString1, byte[] paramArrayOfByte, Map<String, String> paramMap)
  {
    // The header map must be a HashMap; any other Map fails the cast with ClassCastException.
    return RequestUtils.post(1, paramString1, (HashMap)paramMap, paramArrayOfByte);
  }
}
