// Stand-in for the game SDK's (com.cmcm.cmgame) game-card adapter; only its holder's card style (f) and index (g) are read.
package com.cmcm.cmgame.gamedata;

public class for_ {
    public static class a_2 {
        public int f;
        public int g;
    }
}
