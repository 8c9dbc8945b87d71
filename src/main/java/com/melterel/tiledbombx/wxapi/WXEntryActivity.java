package com.melterel.tiledbombx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ad.internal.WeChatLoginManager;

/** The screen WeChat answers to (OpenSDK's <package>.wxapi.WXEntryActivity): hands an authorisation to the SDK. */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WXAPIFactory.createWXAPI(this, SceneAdSdk.getWxAppId(), false).handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            WeChatLoginManager.getInstance(this).onAuthResp((SendAuth.Resp) resp);
        }
    }
}
