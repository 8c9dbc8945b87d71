/*
 * Deprecated AdRecord that holds no data: every getter returns null, false or 0, both setters
 * ignore their argument, and isValid is false. It can stand where a record is required but none
 * exists. Neither constructor stores anything.
 */
package app.ads.api;

import org.json.JSONObject;

@Deprecated
public class EmptyAdRecord implements AdRecord {

    /**
     * Builder has no members; it only allows the two-argument constructor to be called, and that
     * constructor ignores both arguments.
     */
    public static final class Builder {

    }

    public EmptyAdRecord() {
    }

    public EmptyAdRecord(Builder builder, Object o) {
    }

    @Override
    public JSONObject getExtraJson() {
        return null;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getExtra() {
        return null;
    }

    /**
     * The value is discarded, so getType keeps returning 0.
     */
    @Override
    public void setType(int loadCount) {
    }

    @Override
    public void setExtra(String sessionId) {
    }

    @Override
    public JSONObject toJson() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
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
        return null;
    }

    @Override
    public String getLandingUrl() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public boolean isTracked() {
        return false;
    }

    @Override
    public String getPackageName() {
        return null;
    }

    @Override
    public Object getRawData() {
        return null;
    }

    @Override
    public int getType() {
        return 0;
    }

    /**
     * Returns false so callers that check validity treat this record as absent.
     */
    @Override
    public boolean isValid() {
        return false;
    }
}
