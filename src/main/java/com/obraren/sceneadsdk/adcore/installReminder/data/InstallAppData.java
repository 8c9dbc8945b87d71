package com.obraren.sceneadsdk.adcore.installReminder.data;

import lombok.Data;

/** An ad's app download to remind about: where its APK is, its package, and the ad it came from. */
@Data
public class InstallAppData {
    private String filePath;
    private String packageName;
    private String adPlacement;
    private String adResourceId;
    private String adSource;
    private String adType;
}
