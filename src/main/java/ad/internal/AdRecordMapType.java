/*
 * Holds the full Map<String, Long> type for Gson parsing, which erasure would otherwise lose.
 */
package ad.internal;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class AdRecordMapType extends TypeToken<Map<String, Long>> {

}
