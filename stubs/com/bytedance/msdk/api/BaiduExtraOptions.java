// Stand-in for GroMore's (com.bytedance.msdk) BaiduExtraOptions: Baidu settings of a video option.
package com.bytedance.msdk.api;

public class BaiduExtraOptions {
    public static class Builder {
        public Builder setGDTExtraOption(int option) { return this; }
        public Builder setCacheVideoOnlyWifi(boolean onlyWifi) { return this; }
        public BaiduExtraOptions build() { return new BaiduExtraOptions(); }
    }
}
