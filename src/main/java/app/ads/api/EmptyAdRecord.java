package app.ads.api;

import org.json.JSONObject;

@Deprecated
public class EmptyAdRecord implements AdRecord {

    public static final class Builder {

    }

    public EmptyAdRecord() {
    }

    /**
     * Both arguments are ignored; this builds the same empty record as the no-argument
     * constructor.
     */
    public EmptyAdRecord(Builder builder, Object o) {
    }

    @Override
    public JSONObject getExtraJson() {
        return null;
    }

    @Override
    public String getSourceId() {
        return null;
    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public void setLoadCount(int loadCount) {
    }

    @Override
    public void setSessionId(String sessionId) {
    }

    @Override
    public JSONObject getRawJson() {
        return null;
    }

    @Override
    public String getReason() {
        return null;
    }

    @Override
    public String getPlacement() {
        return null;
    }

    @Override
    public String getPositionName() {
        return null;
    }

    @Override
    public String getChannel() {
        return null;
    }

    @Override
    public String getRequestId() {
        return null;
    }

    @Override
    public String getCreativeUrl() {
        return null;
    }

    @Override
    public boolean isShown() {
        return false;
    }

    @Override
    public String getAppName() {
        return null;
    }

    @Override
    public Object getPayload() {
        return null;
    }

    @Override
    public int getErrorCode() {
        return 0;
    }

    @Override
    public boolean isFromCache() {
        return false;
    }
}
