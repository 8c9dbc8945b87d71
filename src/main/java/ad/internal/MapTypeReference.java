/*
 * A fastjson type token for parsing JSON into a HashMap<String, String>.
 */
package ad.internal;

import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;

public final class MapTypeReference extends TypeReference<HashMap<String, String>> {
}
