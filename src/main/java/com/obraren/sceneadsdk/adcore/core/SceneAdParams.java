package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

/** What the host app hands SceneAdSdk.init: product, channel, switches and the ad networks' keys. */
@Data
public class SceneAdParams {
    private boolean debug;
    /** 0 test server, 1 production. */
    private int netMode = 1;
    private String prdid;
    private String channel;
    private String activityChannel;
    private String wxAppId;
    private Class<? extends Activity> mainActivityClass;
    private String notificationContent;
    private boolean canShowNotification;
    private Class<? extends com.obraren.sceneadsdk.adcore.logout.IBeforeLogoutHint> beforeLogoutHint;
    private boolean needKeeplive;
    private boolean enableKeepLiveOnePixelActivity;
    private boolean needInitOaid;
    private boolean needRequestIMEI;
    /** Attribution and activation run unless the app turns them off. */
    private boolean enableInnerAttribution = true;
    private ISimpleHandler<Boolean> auditModeHandler;
    private String bQGameAppid;
    private String bQGameAppHost;
    private String gdtAppId;
    private String csjAppId;
    private String csjMediationAppId;
    private String mobvistaAppId;
    private String mobvistaAppKey;
    private String tongWanAppKey;
    private String adTalkAppKey;
    private String kuaiShouAppId;
    private String sigmobAppId;
    private String sigmobAppKey;
    private String plbAppKey;
    private String vloveplayerAppId;
    private String vloveplayerApiKey;
    private String hongYiAppId;
    private String mercuryMediaId;
    private String mercuryMediaKey;
    private String oneWayAppId;
    private String tuiaAppKey;
    private String baiduAppId;
    private String wangMaiAppKey;
    private String wangMaiApptoken;
    private String kleinAppId;
    /** The keys of each ad-network plugin type, e.g. "Plb" -> [appKey]. */
    private Map<String, List<String>> keysByAdSource = new HashMap<>();

    public List<String> getKeysByAdSource(String adSource) {
        return keysByAdSource.get(adSource);
    }
}
