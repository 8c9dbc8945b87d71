package com.obraren.sceneadsdk.support.commonsdk.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.obraren.sceneadsdk.base.services.IWeChatService;

import app.base.BaseApplicationModule;
import app.share.wechat.ShareMiniProgramTask;
import task.thread.ThreadUtils2;

/** IWeChatService (ServiceRegistry names this class): the WeChat shares. */
public class WeChatService extends BaseApplicationModule implements IWeChatService {
    @Override
    public void shareMiniProgram(Context context, boolean isRelease, String userName, String path, String title, Bitmap thumbnail) {
        ThreadUtils2.postBackground(new ShareMiniProgramTask(context.getApplicationContext(), isRelease, userName, path, title, thumbnail));
    }
}
