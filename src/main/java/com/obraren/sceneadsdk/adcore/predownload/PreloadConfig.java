package com.obraren.sceneadsdk.adcore.predownload;

import java.util.List;

import lombok.Data;

// The server's list of apps to download ahead of time.
@Data
public class PreloadConfig {
    private List<PreloadItem> list;

    @Data
    public static class PreloadItem {
        private int id;
        private int sort;
        private String adSourceId;
        private Launch launch;
    }

    @Data
    public static class Launch {
        private int typeId;
        private LaunchParam param;
    }

    @Data
    public static class LaunchParam {
        private String packageName;
        private String downloadUrl;
        private String appName;
    }
}
