package com.obraren.sceneadsdk.base.services;

import android.content.Context;
import android.graphics.Bitmap;

import app.base.ApplicationModule;

/** A service ServiceRegistry finds by this interface's name. */
public interface IWeChatService extends ApplicationModule {
    /** Sends a mini-program card (the release or the preview version) to a WeChat chat, off the main thread. */
    void shareMiniProgram(Context context, boolean isRelease, String userName, String path, String title, Bitmap thumbnail);
}
