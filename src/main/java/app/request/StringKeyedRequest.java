package app.request;

import app.model.BaseUserInfo;

public class StringKeyedRequest extends BaseUserInfo<String> {
    /**
     * Pairs an int key with a String value in BaseUserInfo.
     */
    public StringKeyedRequest(int key, String value) {
        super(key, value);
    }
}
