// Stand-in for the game SDK's (com.cmcm.cmgame) games recommended by the quit dialog.
package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

public class CmQuitRecommendInfo {
    private List<QuitRecommendItemBean> quitGameList;
    private boolean fromRemote;

    public List<QuitRecommendItemBean> getQuitGameList() { return quitGameList; }
    public void setQuitGameList(List<QuitRecommendItemBean> quitGameList) { this.quitGameList = quitGameList; }
    public void setFromRemote(boolean fromRemote) { this.fromRemote = fromRemote; }

    /** One played game and the games recommended when quitting it. */
    public static class QuitRecommendItemBean {
        private String gameId;
        private List<String> recommendList;

        public String getGameId() { return gameId; }
        public List<String> getRecommendList() { return recommendList; }
    }
}
