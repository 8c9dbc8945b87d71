package com.obraren.sceneadsdk.base.beans.wx;

import lombok.Data;

/** The WeChat user an authorisation gave, or its error. */
@Data
public class WxLoginResult {
    private boolean success;
    private String errMsg;
    private String openId;
    private String unionId;
    private UserInfo userInfo;

    @Data
    public static class UserInfo {
        private String nickName;
        private String iconUrl;
    }
}
