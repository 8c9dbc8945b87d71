/*
 * Process-wide mutable channel and user id, null until some code assigns them.
 */
package ad.internal;

public class AppConfigHolder {


    public static String channel;
    public static String userId;

}
