package app.report;

/** The game center's own ad events: 1 shown, 2 clicked, 20 closed, 21 load failed, 22 video done, 25 skipped, 40 render failed. */
public class AdEventReporter extends EventReporter {
    public AdEventReporter() {
        super("gamemoneysdk_sdk_ad");
    }

    public void report(String gameName, String adId, String extra, byte action, String adName, String scene, String adType, String platform) {
        put("gamename", gameName);
        put("ad_id", adId);
        put("extra", extra);
        params.put("action", String.valueOf(action));
        put("ad_name", adName);
        put("scene", scene);
        put("ad_type", adType);
        put("platform", platform);
        report();
    }
}
