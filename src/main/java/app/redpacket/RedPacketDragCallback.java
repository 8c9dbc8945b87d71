/*
 * Reacts to the player grabbing the red-packet view inside GameGuideLayout by trying to open one
 * red packet. With no enabled red packets it shows a short toast asking the player to keep
 * playing; otherwise it posts an open request whose result goes to RedPacketOpenCallback.
 */
package app.redpacket;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.GameGuideLayout;
import com.obraren.sceneadsdk.adcore.ad.view.ViewDragHelper;

import ad.internal.BaoQuGameLoader;
import ad.internal.BaoQuGameResponseListener;
import ad.internal.FailureForwarder;
import text.TextBuilder;
import app.widget.toast.ToastUtils;
import net.lorralin.ApiRequest;

public final class RedPacketDragCallback implements ViewDragHelper.DragStateListener {
    public final GameGuideLayout layout;

    @Override
    public final void onViewCaptured(View view) {
        RedPacketPresenter presenter = this.layout.presenter;
        if (presenter != null) {
            // The layout's presenter must be a RedPacketProgressPresenter; a null presenter makes
            // the grab a no-op.
            RedPacketProgressPresenter presenter2 = (RedPacketProgressPresenter) presenter;
            int i = presenter2.enableCount;
            if (i <= 0) {
                Context context = presenter2.context;
                ToastUtils.makeToast(context, "红包还在打包，请继续玩游戏", Toast.LENGTH_SHORT).show();
            } else if (!presenter2.requesting) {
                presenter2.requesting = true;
                BaoQuGameLoader requestManager = presenter2.requestManager;
                RedPacketOpenCallback callBack = new RedPacketOpenCallback(presenter2);
                String url = TextBuilder.join(new StringBuilder(), "scenead_activity_service",
                        "/api/ad/baoqu/game/redpacket/open");
                ApiRequest.RequestBuilder requestBuilder = ApiRequest.builder(requestManager.context);
                requestBuilder.url = url;
                requestBuilder.method = Request.Method.POST;
                // Success passes through BaoQuGameResponseListener, which also gets the loader,
                // and failure through FailureForwarder, both ending in the same
                // RedPacketOpenCallback.
                requestBuilder.successCallback = new BaoQuGameResponseListener(requestManager, callBack);
                requestBuilder.failureCallback = new FailureForwarder(callBack);
                ApiRequest apiRequest = requestBuilder.build();
                apiRequest.execute();
            }
        }
    }

    public RedPacketDragCallback(GameGuideLayout gameGuideLayout) {
        this.layout = gameGuideLayout;
    }
}
