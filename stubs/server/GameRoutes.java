// Stand-in for the game server (xyx_sdk login/config, gamepay token, superman default data): the game center's
// paths of the stand-in server, with the state a test changes (failing answers).
package server;

public class GameRoutes {
    public static final String GAMES = "{\"gameList\":[{\"gameId\":\"bubble\",\"name\":\"泡泡龙\",\"typeTagList\":[\"休闲\"]},"
            + "{\"gameId\":\"tetris\",\"name\":\"俄罗斯方块\",\"typeTagList\":[\"益智\"]},"
            + "{\"gameId\":\"snake\",\"name\":\"贪吃蛇\",\"typeTagList\":[\"休闲\",\"经典\"]}]}";
    public static final String TABS = "{\"tabs\":[{\"id\":\"hot\",\"name\":\"热门\"},{\"id\":\"new\",\"name\":\"新游\"},{\"id\":\"play\",\"name\":\"常玩\"}]}";
    /** How many of the next game-token calls answer with an error. */
    public static volatile int tokenFailures;
    /** The ret of the login and refresh answers (0 = success). */
    public static volatile int loginRet;

    public static void register(StandInServer server) {
        server.route("/xyx_sdk/user/tourist_login", r -> login("tourist"));
        server.route("/xyx_sdk/user/auth_login", r -> login("restored"));
        server.route("/xyx_sdk/user/refresh_token", r -> "{\"resp_common\":{\"ret\":" + loginRet + "},\"token\":\"token-refreshed\",\"restore_payload\":\"payload-2\"}");
        server.route("/v1/thirdgame/getToken", r -> tokenFailures-- > 0 ? "{\"ret\":1}"
                : "{\"ret\":0,\"data\":{\"cmcp\":{\"game_token\":\"cmcp-token\",\"expire_time\":" + (System.currentTimeMillis() / 1000 + 3600) + "}}}");
        server.route("/xyx_sdk/config/get_game_info", r -> "{\"data\":" + GAMES + "}");
        server.route("/xyx_sdk/config/get_classify_tabs", r -> "{\"data\":" + TABS + "}");
        server.route("/gamesdk/default/cmgamesdk_ad_config.json", r -> "{\"config\":{\"game_end_feed_ad_switch\":true}}");
        server.route("/gamesdk/default/cmgamesdk_quit_recommend_info.json", r -> "[{\"gameId\":\"bubble\",\"recommendList\":[\"tetris\",\"snake\"]}]");
    }

    static String login(String kind) {
        return "{\"resp_common\":{\"ret\":" + loginRet + "},\"user_info\":{\"uid\":1001,\"token\":\"token-" + kind + "\",\"restore_payload\":\"payload-1\"}}";
    }
}
