package app.response;

import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;

/** The game server's answer to get_game_info. */
public class GameDataResponse {
    public CmGameSdkInfo data;
}
