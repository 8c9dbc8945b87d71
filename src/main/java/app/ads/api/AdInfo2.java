package app.ads.api;

import download.BiddingInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Describes one ad. Every member is a getter or flag except withExtra, which takes only a key and
 * returns an AdInfo2.
 */
public interface AdInfo2 {
  boolean isSkipped();
  JSONObject getExtras();
  JSONObject toJson();
  AdInfo2 withExtra(String key);
  String getPlacementId();
  List<String> getUrls();
  String getSourceName();
  List<String> getClickTrackers();
  BiddingInfo getBiddingInfo();
  long getStartTime();
  long getLoadTime();
  boolean isTestMode();
  boolean isRealtime();
  boolean isEnabled();
  String getAppId();
  int getTimeout();
  int getWeight();
  admodel.AdTrackingInfo getTrackingInfo();
  String getPositionId();
  String getIconUrl();
  long getExpireTime();
  boolean isVideo();
  boolean isReady();
  boolean hasImage();
  String getCategory();
  String getImageUrl();
  Map<String, String> getHeaders();
  int getWidth();
  boolean isClickable();
  String getTag();
  String getDescription();
  String getCreativeId();
  admodel.AdStrategy getStrategy();
  String getBrand();
  boolean isCacheEnabled();
  String getLandingUrl();
  boolean isExpired();
  int getPriority();
  String getCampaignId();
}
