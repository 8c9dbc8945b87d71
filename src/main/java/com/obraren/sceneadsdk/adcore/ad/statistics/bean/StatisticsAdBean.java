package com.obraren.sceneadsdk.adcore.ad.statistics.bean;

import lombok.Data;

/**
 * What one load and show of an ad source reports: the position and its strategy, the source, the
 * times taken and the ad's own texts.
 */
@Data
public class StatisticsAdBean {
    private String sessionId;
    private String positionId;
    private String adPosId;
    private String adPosDbId;
    private String adPosName;
    private int adPositionType;
    private String vAdPosId;
    private String stgId;
    private String stgType;
    private String crowdId;
    private String adModule;
    private String adModuleName;
    private String sourceId;
    private String placementId;
    private String mediation;
    private String mediationId;
    private int adType;
    private int adStyle;
    private String adStyleName;
    private String adMode;
    private int priority;
    private long weight;
    private double adEcpm;
    private long stratifyBestWaiting;
    private int unitRequestNum;
    private int unitRequestType;
    private int fillCount;
    private int impressionOrder;
    private int impressionType;
    private long startRequestTime;
    private long finishRequestTime;
    private long adRequestTake;
    private long adImpressionTake;
    private long adClickTake;
    private long cacheTake;
    private int configResultCode;
    private String configResultMessage;
    private String cacheSourceId;
    private String cachePlacementId;
    private int cachePlacementPriority;
    private double cachePlacementEcpm;
    private String currentSourceId;
    private String currentPlacementId;
    private int currentPlacementPriority;
    private double currentPlacementEcpm;
    private String advertiser;
    private String adTitle;
    private String adDesc;
    private String adIcon;
    private String adImage;

    public String getvAdPosId() {
        return vAdPosId;
    }
}
