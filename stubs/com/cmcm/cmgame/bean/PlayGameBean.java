// Stand-in for the game SDK's (com.cmcm.cmgame) recently-played entry.
package com.cmcm.cmgame.bean;

public class PlayGameBean {
    private String gameId;
    private long lastPlayTime;

    public String getGameId() { return gameId; }
    public void setGameId(String gameId) { this.gameId = gameId; }
    public void setLastPlayTime(long lastPlayTime) { this.lastPlayTime = lastPlayTime; }
}
