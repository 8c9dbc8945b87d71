package com.obraren.sceneadsdk.base.beans.wx;

import lombok.Data;

/** The account after a WeChat login or binding: which bindings it has. */
@Data
public class WxUserLoginResult {
    private String nickName;
    private String headImgUrl;
    private boolean bindWeixinFlag;
    private boolean bindAliFlag;
}
