package app.gamesdk.request;

import app.helper.AppConfig;

import text.TextBuilder;

/**
 * Game config request URLs
 */
public class ApiPaths {
    // Get Configured Games
    public static final String gameInfoUrl = TextBuilder.join(new StringBuilder(), AppConfig.host, "/xyx_sdk/config/get_game_info");
    // Get Classified Games By Tab Types
    public static final String classifyTabsUrl = TextBuilder.join(new StringBuilder(), AppConfig.host, "/xyx_sdk/config/get_classify_tabs");
}
