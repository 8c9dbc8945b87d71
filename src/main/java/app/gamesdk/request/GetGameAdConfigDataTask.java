/*
 * Downloads the ad configuration from the URL given at construction and caches it. The JSON is
 * parsed into a CmGameAdConfig that is marked as remote and put into GameCache's memory. The raw
 * text is then written to cmgamenet_ad_config.json in the app cache directory. Any exception is
 * logged and ends the run, leaving both caches as they were.
 */
package app.gamesdk.request;

import app.helper.AppConfig;
import app.helper.AppHelper;
import app.helper.FileUtil;
import app.helper.HttpUtil;
import app.helper.PathUtil;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.google.gson.Gson;

import java.io.File;

import app.cache.GameCache;

public final class GetGameAdConfigDataTask implements AppHelper.NamedRunnable {

    public final String adConfigUrl;

    public GetGameAdConfigDataTask(String adConfigUrl) {
        this.adConfigUrl = adConfigUrl;
    }

    @Override
    public String getName() {
        return "getGameAdConfigData";
    }

    @Override
    public void run() {
        try {
            // Sends a request with no extra headers and no body, through HttpUtil.fetchString.
            String adConfigResult = HttpUtil.fetchString(adConfigUrl, null, null);
            Log.i("gamesdk_GameData", "getGameAdConfigData got response:" + adConfigResult.length());
            // An empty reply changes neither cache.
            if (!TextUtils.isEmpty(adConfigResult)) {
                // write to local cache & update memory cache
                CmGameAdConfig adConfig = new Gson().fromJson(adConfigResult, CmGameAdConfig.class);
                adConfig.setFromRemote(true);
                GameCache.cacheAdConfig(adConfig);
                // The memory cache is already updated at this point. If there is no cache
                // directory, only memory holds the new config.
                File cacheDir = FileUtil.getCacheDir(AppConfig.context);
                if (cacheDir != null) {
                    // Writes the response text as received, not a re-serialized copy.
                    FileUtil.writeText(PathUtil.withSeparator(cacheDir.getPath()) + "cmgamenet_ad_config.json", adConfigResult);
                }
            }
        } catch (Exception ex) {
            Log.e("gamesdk_GameData", "GetGameAdConfigData error", ex);
        }
    }
}
