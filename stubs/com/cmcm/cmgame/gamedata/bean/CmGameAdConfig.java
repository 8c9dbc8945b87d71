// Stand-in for the game SDK's (com.cmcm.cmgame) ad config: switches and ad ids by key.
package com.cmcm.cmgame.gamedata.bean;

import java.util.Map;

public class CmGameAdConfig {
    private Map<String, Object> config;
    private transient boolean fromRemote;

    public Map<String, Object> getConfig() { return config; }
    public void setFromRemote(boolean fromRemote) { this.fromRemote = fromRemote; }
}
