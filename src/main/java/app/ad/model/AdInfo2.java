/*
 * Mutable ad-record bean behind AdRecord. Callers set the public fields directly or through
 * setType and setExtra, and the getters return those fields unchanged. valid starts true and
 * tracked starts false. getDescription, getRawData, toJson and getExtraJson return null whatever
 * the fields hold, so no JSON form is built here.
 */
package app.ad.model;

import app.ads.api.AdRecord;

import org.json.JSONObject;

/**
 *
 * 广告信息2
 *
 */
public class AdInfo2 implements AdRecord {

    /**
     * Each Holder constructs a separate AdInfo2 with the defaults listed below.
     */
    public static final class Holder {
        public AdInfo2 info = new AdInfo2();
    }

    public String iconUrl;
    public String imageUrl;
    public String landingUrl;
    public String title;
    public String content;
    public String id;
    public String packageName;
    public int type;
    public boolean valid = true;
    public String extra;
    public boolean tracked = false;

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }
    @Override
    public String getLandingUrl() {
        return landingUrl;
    }
    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public boolean isValid() {
        return valid;
    }
    @Override
    public boolean isTracked() {
        return tracked;
    }

    /**
     * setType and setExtra overwrite their field without any check; they are the only mutators
     * besides direct field writes.
     */
    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public Object getRawData() {
        return null;
    }

    @Override
    public JSONObject toJson() {
        return null;
    }

    @Override
    public JSONObject getExtraJson() {
        return null;
    }
}
