package com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data;

import lombok.Data;

/**
 * 互动广告配置（adInteractRuleDto）：入口图片、文案、跳转协议和点击上报地址
 */
@Data
public class HdAdBean {
    private String image;
    private String label;
    private String jumpProtocol;
    private String clickCallbackUrl;
}
