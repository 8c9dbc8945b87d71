package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data;

import java.io.Serializable;

import lombok.Data;

/**
 * 直客广告资源：点击上报链接、跳转协议（JSON）和下载包名
 */
@Data
public class AdResourceDto implements Serializable {
    private String clickUrl;
    private String launch;
    private String packageName;
}
