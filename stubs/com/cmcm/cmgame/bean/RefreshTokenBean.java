// Stand-in for the game SDK's (com.cmcm.cmgame) refresh-token response bean.
package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

public class RefreshTokenBean {
    @SerializedName("resp_common") private LoginInfoBean.RespCommon respCommon;
    @SerializedName("token") private String refreshToken;
    @SerializedName("restore_payload") private String restorePayload;

    public LoginInfoBean.RespCommon getRespCommon() { return respCommon; }
    public String getRefreshToken() { return refreshToken; }
    public String getRestorePayload() { return restorePayload; }
}
