/*
 * Interface describing one delivered ad: its content and creative, tracking and bidding data,
 * timing and expiry values, and state flags, plus JSON export and a withCreateId call that returns
 * an AdInfo2 for a given key.
 */
package app.ads.api;

import download.BiddingInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface AdInfo2 {
  boolean isSkipped();
  JSONObject getExtras();
  JSONObject toJson();
  /**
   * Returns an AdInfo2, so callers should keep working with the returned instance.
   */
  AdInfo2 withCreateId(String key);
  String getId();
  List<String> getUrls();
  String getSourceName();
  List<String> getClickTrackers();
  BiddingInfo getBiddingInfo();
  long getStartTime();
  long getLoadTime();
  boolean isTestMode();
  boolean isRealtime();
  boolean isEnabled();
  String getAdSource();
  /**
   * The timeout is an int, while start, load and expiry times are longs.
   */
  int getTimeout();
  int getVersion();
  admodel.AdTrackingInfo getTrackingInfo();
  String getAdId();
  String getIconUrl();
  long getExpireTime();
  boolean isVideo();
  boolean isReady();
  boolean hasImage();
  String getAdName();
  String getImageUrl();
  Map<String, String> getHeaders();
  int getWidth();
  boolean isClickable();
  String getMediaName();
  String getDescription();
  String getCreativeId();
  admodel.AdStrategy getStrategy();
  String getTitle();
  boolean isCacheEnabled();
  String getLandingUrl();
  boolean isToday();
  int getPriority();
  String getContent();
}
