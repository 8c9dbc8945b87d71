/*
 * Downloads the quit-recommendation list from the URL given at construction and caches it. The
 * reply is a bare JSON array of QuitRecommendItemBean. It is wrapped in a new CmQuitRecommendInfo
 * marked as remote, which goes into GameCache's memory. The raw text is then written to
 * cmgamenet_quit_recommend_info.json in the app cache directory. Any exception is logged and ends
 * the run.
 */
package app.gamesdk.request;

import app.helper.AppConfig;
import app.helper.AppHelper;
import app.helper.FileUtil;
import app.helper.HttpUtil;
import app.helper.PathUtil;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;

import app.cache.GameCache;

public final class GetQuitRecommendInfoDataTask implements AppHelper.NamedRunnable {

    public final String quitRecommendUrl;

    public GetQuitRecommendInfoDataTask(String quitRecommendUrl) {
        this.quitRecommendUrl = quitRecommendUrl;
    }

    @Override
    public String getName() {
        return "getQuitRecommendInfoData";
    }

    @Override
    public void run() {
        try {
            // Sends a request with no extra headers and no body.
            String resposneText = HttpUtil.fetchString(this.quitRecommendUrl, null, null);
            Log.i("gamesdk_GameData", "getQuitRecommendInfoData got response:" + resposneText.length());
            // An empty reply leaves both caches as they were.
            if (!TextUtils.isEmpty(resposneText)) {
                // write to local cache & update memory cache
                List<CmQuitRecommendInfo.QuitRecommendItemBean> itemList = new Gson().fromJson(
                        resposneText, new TypeToken<List<CmQuitRecommendInfo.QuitRecommendItemBean>>() {}.getType());
                // The file holds only the array, so the wrapper and its remote flag exist only in
                // memory.
                CmQuitRecommendInfo info = new CmQuitRecommendInfo();
                info.setFromRemote(true);
                info.setQuitGameList(itemList);
                GameCache.cacheQuitRecommend(info);
                File cacheDir = FileUtil.getCacheDir(AppConfig.context);
                // If there is no cache directory, only the memory cache is updated.
                if (cacheDir != null) {
                    FileUtil.writeText(PathUtil.withSeparator(cacheDir.getPath()) + "cmgamenet_quit_recommend_info.json", resposneText);
                }
            }
        } catch (Exception ex) {
            Log.e("gamesdk_GameData", "GetQuitRecommendInfoData error", ex);
        }
    }
}
