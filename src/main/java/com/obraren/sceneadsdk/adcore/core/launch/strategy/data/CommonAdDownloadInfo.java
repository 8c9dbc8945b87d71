package com.obraren.sceneadsdk.adcore.core.launch.strategy.data;

import java.io.Serializable;

/** The param of a "commonad_download" launch: which app to open, or where to download it. */
public class CommonAdDownloadInfo implements Serializable {
    private String packageName;
    private String downloadUrl;
    private String appName;
    private boolean jumpMarket;
    private boolean needNotify;

    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getDownloadUrl() { return downloadUrl; }
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public boolean isJumpMarket() { return jumpMarket; }
    public void setJumpMarket(boolean jumpMarket) { this.jumpMarket = jumpMarket; }
    public boolean isNeedNotify() { return needNotify; }
    public void setNeedNotify(boolean needNotify) { this.needNotify = needNotify; }
}
