package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data;

import java.io.Serializable;

import lombok.Data;

/**
 * 直客广告素材
 */
@Data
public class MaterialDto implements Serializable {
    private String id;
    private String label;
    private String detail;
    private String button;
    private String icons;
    private String image;
    private String video;
}
