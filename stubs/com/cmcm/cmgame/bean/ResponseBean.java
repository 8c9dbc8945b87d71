// Stand-in for the game SDK's (com.cmcm.cmgame) game-token response: {"ret":0,"data":{"cmcp":{...}}}.
package com.cmcm.cmgame.bean;

import java.util.Map;

public class ResponseBean {
    private int ret = -1;
    private Map<String, GameTokenBean> data;

    public boolean isSuccess() { return ret == 0; }
    public Map<String, GameTokenBean> getData() { return data; }
}
