// Stand-in for the game SDK's (com.cmcm.cmgame) node of a game-center tab: a game in a category.
package com.cmcm.cmgame.gamedata.bean;

public class GameClassifyNode {
    private String categoryId;
    private String goTo;
    private String backTo;
    private boolean lastPlayed;
    private GameInfo gameInfo;

    public String getCategoryId() { return categoryId; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
    public String getGoTo() { return goTo; }
    public String getBackTo() { return backTo; }
    public boolean isLastPlayed() { return lastPlayed; }
    public void setLastPlayed(boolean lastPlayed) { this.lastPlayed = lastPlayed; }
    public GameInfo getGameInfo() { return gameInfo; }
    public void setGameInfo(GameInfo gameInfo) { this.gameInfo = gameInfo; }
}
