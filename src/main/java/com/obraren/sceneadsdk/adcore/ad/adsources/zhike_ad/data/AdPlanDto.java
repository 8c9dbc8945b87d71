package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data;

import java.io.Serializable;

import lombok.Data;

/**
 * 直客广告计划：素材、资源（跳转/点击上报）和激励视频的时长设置
 */
@Data
public class AdPlanDto implements Serializable {
    private String id;
    private String resourceId;
    private MaterialDto materialDto;
    private AdResourceDto resourceDto;
    /** 秒：多久后可跳过（全屏视频） */
    private int skipTime;
    /** 秒：激励倒计时 */
    private int awardTime;
    /** 秒：视频结束前多少秒可关闭 */
    private int closeDelayTime;
    private boolean showResultView;
    private double resultRewardMoney;
    private boolean download;
    /** 用途：激励视频、全屏视频、开屏…，加载回调时写入 */
    private String useWith;
    private OriginAdInfo originAdInfo;
}
