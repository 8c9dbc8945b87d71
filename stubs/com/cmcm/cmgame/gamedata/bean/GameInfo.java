// Stand-in for the game SDK's (com.cmcm.cmgame) game description.
package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GameInfo {
    @SerializedName("gameId") private String gameId;
    @SerializedName("name") private String name;
    @SerializedName("iconUrlSquare") private String iconUrlSquare;
    @SerializedName("gameUrl") private String gameUrl;
    @SerializedName("typeTagList") private ArrayList<String> typeTagList = new ArrayList<>();

    public String getGameId() { return gameId; }
    public String getName() { return name; }
    public String getIconUrlSquare() { return iconUrlSquare; }
    public String getGameUrl() { return gameUrl; }
    public ArrayList<String> getTypeTagList() { return typeTagList; }
}
