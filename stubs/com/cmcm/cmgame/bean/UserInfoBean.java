// Stand-in for the game SDK's (com.cmcm.cmgame) logged-in user bean.
package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

public class UserInfoBean {
    @SerializedName("uid") private long uid;
    @SerializedName("token") private String token;
    @SerializedName("restore_payload") private String restorePayLoad;

    public long getUid() { return uid; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getRestorePayLoad() { return restorePayLoad; }
    public void setRestorePayLoad(String restorePayLoad) { this.restorePayLoad = restorePayLoad; }
}
