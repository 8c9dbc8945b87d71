package com.obraren.sceneadsdk.adcore.ad.loader.tuia;

/**
 * 互动广告落地页的 JS 接口（页面里的 "TAHandler"）：点击互动广告时和名字一起放进 AdConfigHolder，由打开的网页注册
 */
public class TuiAHdWebInterface {
}
