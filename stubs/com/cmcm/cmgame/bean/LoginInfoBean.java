// Stand-in for the game SDK's (com.cmcm.cmgame) login response bean: {"resp_common":{"ret":0},"user_info":{...}}.
package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

public class LoginInfoBean {
    @SerializedName("resp_common") private RespCommon respCommon;
    @SerializedName("user_info") private UserInfoBean userInfo;

    public RespCommon getRespCommon() { return respCommon; }
    public UserInfoBean getUserInfo() { return userInfo; }

    /** The common answer block of every game-server reply; ret 0 is success. */
    public static class RespCommon {
        @SerializedName("ret") private int ret;
        public int getRet() { return ret; }
    }
}
