package com.obraren.sceneadsdk.adcore.ad.data;

import java.util.ArrayList;

import lombok.Data;

/**
 * The server's rules for one ad position (ruleList): the waterfall items by priority and weight,
 * and the bidding items.
 */
@Data
public class PositionConfigBean {
    private ArrayList<PositionConfigItem> adConfig = new ArrayList<>();
    private ArrayList<PositionConfigItem> bidConfigs = new ArrayList<>();
    private String stgId;
    private String crowdId;
    private String moduleId;
    private String moduleName;
    private int adPositionType;
    private String vAdPosId;
    private String cpAdPosId;
    private String adPosName;
    private boolean cacheEmptyAutoPush;

    /**
     * True when the position has neither waterfall nor bidding items.
     */
    public boolean isEmpty() {
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    /**
     * One ad source of a position: which network, which of its ad ids, and where it stands.
     */
    @Data
    public static class PositionConfigItem {
        private String adId;
        private String adPlatform;
        private int adType;
        private int adStyle;
        private int priorityS;
        private long weightL;
        private Double ecpm;
        private Double thirdEcpm;
        private boolean useModule;
        private String adProductID;
        private String adPositionID;
        private String stgId;
        private String crowdId;
        private String moduleId;
        private String moduleName;
        private int adPositionType;
        private String vAdPosId;
        private String cpAdPosId;
        private String adPosName;
    }
}
