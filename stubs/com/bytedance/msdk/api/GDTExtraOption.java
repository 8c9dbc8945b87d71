// Stand-in for GroMore's (com.bytedance.msdk) GDTExtraOption: GDT settings of a video option.
package com.bytedance.msdk.api;

public class GDTExtraOption {
    public static class Builder {
        public Builder setGDTAutoPlayMuted(boolean b) { return this; }
        public Builder setGDTDetailPageMuted(boolean b) { return this; }
        public Builder setGDTEnableDetailPage(boolean b) { return this; }
        public Builder setGDTEnableUserControl(boolean b) { return this; }
        public Builder setGDTMaxVideoDuration(int seconds) { return this; }
        public Builder setGDTMinVideoDuration(int seconds) { return this; }
        public Builder setAutoPlayPolicy(int policy) { return this; }
        public GDTExtraOption build() { return new GDTExtraOption(); }
    }
}
