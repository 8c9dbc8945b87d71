/*
 * Process-wide app credentials held in volatile static strings that stay empty until assigned,
 * plus one shared mutable defaults JSONObject.
 */
package app.config;

import org.json.JSONObject;

/**
 *
 * App 配置类
 *
 */
public class AppConfig {
    public static volatile String appSecret = "";
    public static volatile String appId = "";
    public static volatile String appKey = "";
    public static final JSONObject defaults = new JSONObject();
}
