/*
 * Holds configuration that Gson fills from JSON keys named in the annotations. Strings default to
 * empty and the quit-confirm flag defaults to true. Both nested objects are created up front, so
 * an absent key leaves a non-null default rather than null.
 */
package app.game;

import com.google.gson.annotations.SerializedName;

public class GameConfig {

    @SerializedName("appid")
    public String appId = "";

    @SerializedName("apphost")
    public String appHost = "";

    @SerializedName("quitGameConfirmFlag")
    public boolean quitGameConfirmFlag = true;

    @SerializedName("tt_info")
    public TtInfo ttInfo = new TtInfo();

    @SerializedName("game_list_ad")
    public GameListAd gameListAd = new GameListAd();


    /**
     * Ad placement identifiers read from a nested JSON object; each is empty when its key is
     * absent.
     */
    public static final class TtInfo {

        @SerializedName("reward_video_id")
        public String rewardVideoId = "";

        @SerializedName("inter_id")
        public String interId = "";

        @SerializedName("full_video_id")
        public String fullVideoId = "";

        @SerializedName("express_interaction_id")
        public String expressInteractionId = "";

        @SerializedName("gamelist_feed_id")
        public String gamelistFeedId = "";

        @SerializedName("gameload_exadid")
        public String gameloadExadid = "";

        @SerializedName("game_end_feed_ad_id")
        public String gameEndFeedAdId = "";
    }

    /**
     * Declares no fields, so Gson skips whatever sits under its key and this object only ever
     * stays empty.
     */
    public static final class GameListAd {
    }
}
