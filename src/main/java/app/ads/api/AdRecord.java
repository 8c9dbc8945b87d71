package app.ads.api;

import org.json.JSONObject;

// One ad's record: ids, texts, urls and raw data (app.ad.model.AdInfo2 holds it, EmptyAdRecord is blank).
public interface AdRecord {
    String getId();

    String getTitle();

    String getContent();

    String getDescription();

    String getIconUrl();

    String getImageUrl();

    String getLandingUrl();

    String getPackageName();

    String getExtra();

    void setExtra(String extra);

    int getType();

    void setType(int type);

    boolean isTracked();

    boolean isValid();

    Object getRawData();

    JSONObject getExtraJson();

    JSONObject toJson();
}
