// Stand-in for GroMore's (com.bytedance.msdk, no registry serves it) AdSlot: the request parameters.
package com.bytedance.msdk.api;

public class AdSlot {
    public int adCount = 1;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setSupportDeepLink(boolean b) { return this; }
        public Builder setBannerSize(int size) { return this; }
        public Builder setImageAdSize(int w, int h) { return this; }
        public Builder setTTVideoOption(TTVideoOption option) { return this; }
        public Builder setAdStyleType(int type) { return this; }
        public Builder setAdCount(int count) { slot.adCount = count; return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public AdSlot build() { return slot; }
    }
}
