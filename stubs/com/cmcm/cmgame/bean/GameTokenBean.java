// Stand-in for the game SDK's (com.cmcm.cmgame) game token of one channel.
package com.cmcm.cmgame.bean;

public class GameTokenBean {
    private String game_token;
    private long expire_time;

    public String getGame_token() { return game_token; }
    public long getExpire_time() { return expire_time; }
}
