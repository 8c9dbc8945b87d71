package com.obraren.sceneadsdk.support.commonsdk.wxapi;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.obraren.sceneadsdk.base.services.IWeChatService;

import app.share.wechat.ShareMiniProgramTask;
import task.thread.ThreadUtils2;

/** IWeChatService (ServiceRegistry names this class): the WeChat shares. */
public class WeChatService implements IWeChatService {
    public Application application;

    @Override
    public void init(Application application) {
        this.application = application;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public void shareMiniProgram(Context context, boolean isRelease, String userName, String path, String title, Bitmap thumbnail) {
        ThreadUtils2.postBackground(new ShareMiniProgramTask(context.getApplicationContext(), isRelease, userName, path, title, thumbnail));
    }
}
