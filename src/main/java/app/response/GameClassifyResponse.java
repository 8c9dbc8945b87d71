package app.response;

import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;

/** The game server's answer to get_classify_tabs. */
public class GameClassifyResponse {
    public CmGameClassifyTabsInfo data;
}
