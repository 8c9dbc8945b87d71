package app.request;

import app.model.BaseUserInfo;

public class IntKeyedRequest extends BaseUserInfo {
    /**
     * Only the int key is passed on to BaseUserInfo.
     */
    public IntKeyedRequest(int key) {
        super(key);
    }
}
