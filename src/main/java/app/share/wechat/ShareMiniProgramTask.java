/*
 * Shares a WeChat mini program card to a chat session, using fields fixed at construction. run
 * creates the API client with the SDK's WeChat app id, fills a mini program object and a media
 * message, and sends one request.
 */
package app.share.wechat;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * 分享微信小程序
 */
public final class ShareMiniProgramTask implements Runnable {

    public final Bitmap thumbnail;

    public final String path;

    public final String userName;

    public final boolean isRelease;

    public final String title;

    public final Context appContext;

    public ShareMiniProgramTask(Context appContext,
                         boolean isRelease,
                         String userName,
                         String path,
                         String title,
                         Bitmap thumbnail) {
        this.appContext = appContext;
        this.isRelease = isRelease;
        this.userName = userName;
        this.path = path;
        this.title = title;
        this.thumbnail = thumbnail;
    }

    @Override
    public final void run() {
        // The client is created on each run from the application context and the app id configured
        // in SceneAdSdk.
        IWXAPI api = WXAPIFactory.createWXAPI(appContext, SceneAdSdk.getWxAppId());

        WXMiniProgramObject mini = new WXMiniProgramObject();
        mini.webpageUrl = "http://www.qq.com";
        // isRelease chooses the released mini program; false sends the preview build instead.
        mini.miniprogramType = isRelease ? WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
                : WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
        mini.userName = userName;
        mini.path = path;

        WXMediaMessage msg = new WXMediaMessage(mini);
        msg.title = title;
        msg.setThumbImage(thumbnail);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.message = msg;
        // WXSceneSession sends the card to a chat, not to moments or favorites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // sendReq only hands the request to WeChat; this task does not read the user's result.
        api.sendReq(req);
    }

}
