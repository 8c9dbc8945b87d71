/*
 * Plain mutable ad record that callers fill through public fields and read back through the
 * AdInfo2 interface getters. Each getter's body, not its name, decides which field it returns:
 * getId reads placement, getPriority reads count, and getWidth reads priority. withCreateId is the
 * only method that writes state. Many interface methods return fixed constants or null. isToday is
 * the only getter that computes anything, by passing the current time and sessionId to AppHelper.
 */
package app.ad.model;

import admodel.AdStrategy;
import admodel.AdTrackingInfo;
import app.ads.api.AdInfo2;

import app.helper.AppHelper;

import download.BiddingInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import time.TimeProvider;

/**
 *
 * 广告数据类
 *
 */
public class AdData implements AdInfo2 {
    /**
     * Each Holder constructs its own AdData, which starts with the field defaults below.
     */
    public static final class Holder {
        public AdData data = new AdData();
    }

    public String sessionId;
    public AdTrackingInfo trackingInfo;
    public String adId;
    public String adSource;
    public String requestId;
    public String mediaName;
    public String adName;
    public String category;
    public int count;
    public int priority;
    public String placement;
    public long startTime;
    public long endTime;
    public JSONObject extraJson;
    public boolean loaded;
    public boolean clicked;
    /**
     * visibleFlag and enabledFlag start true and version starts at 1; every other field keeps the
     * Java default (null, 0 or false) until a caller assigns it.
     */
    public boolean visibleFlag = true;
    public boolean enabledFlag = true;
    public int version = 1;
    public BiddingInfo logger;

    @Override
    public int getVersion() {
        return version;
    }

    @Override
    public String getId() {
        return placement;
    }

    @Override
    public String getImageUrl() {
        return requestId;
    }

    @Override
    public String getLandingUrl() {
        return sessionId;
    }

    @Override
    public String getAdSource() {
        return adSource;
    }

    @Override
    public String getAdId() {
        return adId;
    }

    @Override
    public String getAdName() {
        return adName;
    }

    @Override
    public String getMediaName() {
        return mediaName;
    }

    @Override
    public int getPriority() {
        return count;
    }

    @Override
    public AdInfo2 withCreateId(String extra) {
        // Stores the argument in mediaName and returns this same object, so a following
        // getMediaName call returns the value just passed.
        this.mediaName = extra;
        return this;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getContent() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return category;
    }

    @Override
    public AdTrackingInfo getTrackingInfo() {
        return trackingInfo;
    }

    @Override
    public JSONObject getExtras() {
        return extraJson;
    }

    @Override
    public boolean isToday() {
        // Passes the time from TimeProvider.currentTime(null) and the sessionId field to
        // AppHelper.isSameDay; a null sessionId is passed through as is.
        return AppHelper.isSameDay(TimeProvider.currentTime(null), sessionId);
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getLoadTime() {
        return endTime;
    }


    @Override
    public boolean isEnabled() {
        // isEnabled reports visibleFlag, while enabledFlag is read only by isVideo in this class.
        return visibleFlag;
    }

    @Override
    public boolean hasImage() {
        return clicked;
    }

    @Override
    public boolean isReady() {
        return loaded;
    }

    @Override
    public int getWidth() {
        return priority;
    }

    @Override
    public AdStrategy getStrategy() {
        return null;
    }

    @Override
    public boolean isVideo() {
        return enabledFlag;
    }

    @Override
    public String getSourceName() {
        return null;
    }

    @Override
    public long getExpireTime() {
        return 0;
    }

    @Override
    public String getCreativeId() {
        return null;
    }

    @Override
    public List<String> getUrls() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public boolean isCacheEnabled() {
        return true;
    }

    @Override
    public BiddingInfo getBiddingInfo() {
        // The bidding info comes from the field named logger.
        return logger;
    }

    @Override
    public JSONObject toJson() {
        return null;
    }

    @Override
    public int getTimeout() {
        // Timeout is the constant 2 and does not depend on any field.
        return 2;
    }

    @Override
    public boolean isRealtime() {
        return true;
    }

    @Override
    public boolean isSkipped() {
        return false;
    }

    @Override
    public List<String> getClickTrackers() {
        return null;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public boolean isClickable() {
        return true;
    }
}
