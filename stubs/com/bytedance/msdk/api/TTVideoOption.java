// Stand-in for GroMore's (com.bytedance.msdk) TTVideoOption: how the mediated video plays.
package com.bytedance.msdk.api;

public class TTVideoOption {
    public boolean muted;

    public static class Builder {
        private final TTVideoOption option = new TTVideoOption();

        public Builder setMuted(boolean muted) { option.muted = muted; return this; }
        public Builder setAdmobAppVolume(float volume) { return this; }
        public Builder setGDTExtraOption(GDTExtraOption extra) { return this; }
        public Builder setBaiduExtraOption(BaiduExtraOptions extra) { return this; }
        public TTVideoOption build() { return option; }
    }
}
