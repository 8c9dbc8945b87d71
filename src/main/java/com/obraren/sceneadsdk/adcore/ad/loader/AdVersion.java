package com.obraren.sceneadsdk.adcore.ad.loader;

/**
 * The ad networks whose SDK version a debug build checks. Their BuildConfig classes are not in this
 * build, so the check finds no version and passes.
 */
public enum AdVersion {
    CSJ, GDT, KuaiShou, MOBVISTA, AdTalk, BAIDU, HongYi, OneWay, Plb, Sigmob, TongWan, Tuia, TuiaFox,
    Vloveplay, WangMai, YiXuan, COMMONAD, CSJMediation, TopOn;

    public String getBuildConfigName() {
        return "";
    }

    public int getTargetCode() {
        return 0;
    }

    public String getTargetName() {
        return name();
    }
}
