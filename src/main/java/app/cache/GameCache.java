package app.cache;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import app.config4.GameDataManager;

/** The game center's data in memory: game list, tabs, ad config and quit recommendations. */
public class GameCache {
    public static volatile CmGameSdkInfo sdkInfo;
    public static volatile CmGameClassifyTabsInfo classifyTabsInfo;
    public static volatile CmGameAdConfig adConfig;
    public static volatile CmQuitRecommendInfo quitRecommendInfo;

    public static void setSdkInfo(CmGameSdkInfo info) {
        sdkInfo = info;
    }

    public static void setClassifyTabsInfo(CmGameClassifyTabsInfo info) {
        classifyTabsInfo = info;
    }

    public static void cacheAdConfig(CmGameAdConfig config) {
        adConfig = config;
    }

    public static void cacheQuitRecommend(CmQuitRecommendInfo info) {
        quitRecommendInfo = info;
    }

    public static GameInfo getGameInfo(String gameId) {
        return GameDataManager.getGameInfoById(gameId);
    }
}
