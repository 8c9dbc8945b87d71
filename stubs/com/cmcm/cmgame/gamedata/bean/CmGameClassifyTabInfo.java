// Stand-in for the game SDK's (com.cmcm.cmgame) one tab of the game center.
package com.cmcm.cmgame.gamedata.bean;

public class CmGameClassifyTabInfo {
    private String id;
    private String name;

    public String getId() { return id; }
    public String getName() { return name; }
}
