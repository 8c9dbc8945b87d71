// Stand-in for the game SDK's (com.cmcm.cmgame) tab list of the game center.
package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

public class CmGameClassifyTabsInfo {
    private List<CmGameClassifyTabInfo> tabs;
    private transient boolean fromRemote;

    public List<CmGameClassifyTabInfo> getTabs() { return tabs; }
    public boolean isFromRemote() { return fromRemote; }
    public void setFromRemote(boolean fromRemote) { this.fromRemote = fromRemote; }
}
