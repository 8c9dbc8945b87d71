/*
 * Fetches the configured game list from ApiPaths.gameInfoUrl with app_id, ver 0 and the uid as a
 * string. The reply is parsed into a GameDataResponse. Its data is marked remote, set in
 * GameCache, and saved through GameDataUtils.saveRemote to cmgamenet_game_info.json under its
 * update key. A null reply or any exception is logged, and the caches are left unchanged.
 */
package app.gamesdk.request;

import app.helper.AppConfig;
import app.helper.AppHelper;
import app.helper.HttpUtil;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import app.response.GameDataResponse;
import app.cache.GameCache;
import app.game.GameDataUtils;

public final class GetGameDataTask implements AppHelper.NamedRunnable {
    @Override
    public String getName() {
        return "getGameData";
    }

    @Override
    public void run() {
        try {
            Map<String, Object> params = new HashMap<String, Object>(3);
            params.put("app_id", AppConfig.appId);
            params.put("ver", 0);
            params.put("uid", Long.toString(AppConfig.getUid()));
            final String requestUrl = ApiPaths.gameInfoUrl;
            // HttpUtil.getJson sends the params and parses the reply into the given class.
            GameDataResponse response = HttpUtil.getJson(requestUrl, params, GameDataResponse.class);
            if (response != null) {
                // Kept in memory and in the cache file, and the lists are told to redraw.
                response.data.setFromRemote(true);
                GameCache.setSdkInfo(response.data);
                GameDataUtils.saveRemote("cmgamenet_game_info.json", response.data, "cmgamesdk_game_info_update");
            } else {
                // Only the URL is logged. The params do not appear in the log.
                Log.e("gamesdk_GameData", "Request " + requestUrl + " error");
            }
        } catch (Exception ex) {
            Log.e("gamesdk_GameData", "GetGameData error", ex);
        }
    }
}
