/*
 * Loads one full-screen video ad at a time and plays it when asked. loadAd records the id, scene
 * and extra text and requests a video. When the video arrives it is kept in videoAd with a
 * listener that reports show, bar click, close, completion and skip. showAd plays and clears the
 * stored video. The close handler re-enters loadAd with the saved fields, so loading and showing
 * alternate without further calls.
 */
package app.interstitial;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import app.helper.AppConfig;
import app.report.AdEventReporter;
import text.TextBuilder;

public class FullScreenAd {
    public Activity activity;

    public TTFullScreenVideoAd videoAd = null;
    public TTAdNative adNative;
    public AdSlot adSlot;

    /**
     * Empty until the first load. Compared with the requested id to decide whether adSlot must be
     * rebuilt.
     */
    public String codeId = "";
    public String scene = "";
    public String extra;

    public FullScreenAd(Activity activity) {
        this.activity = activity;
    }

    /**
     * Reports under the fixed source key_ad_tt, with scene in the third and sixth fields. Callers
     * pass 1 on show, 2 on bar click, 20 on close, 22 on completion and 25 on skip.
     */
    public final void reportEvent(byte event) {
        AdEventReporter report = new AdEventReporter();
        report.report("key_ad_tt", codeId, this.scene, event, "游戏内全屏视频", scene, "全屏视频", "今日头条");
    }

    public void loadAd(String AdId, String scene, String extra) {
        // An empty id returns without loading. A null id throws NullPointerException here.
        if (AdId.isEmpty()) return;

        if (adNative == null) {
            // Built from AppConfig.context rather than activity, once, and reused. A null result
            // stops the load.
            adNative = TTAdSdk.getAdManager().createAdNative(AppConfig.context);
            if (adNative == null) return;
        }
        if (null == adSlot || !codeId.equals(AdId)) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(AdId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setOrientation(1)
                    .build();
        }


        TextBuilder.log("loadAd mFullScreenAdID: ", AdId, "gamesdk_FullScreen");
        // Assigned after the slot check so the comparison above still sees the previous id.
        codeId = AdId;
        this.scene = scene;
        this.extra = extra;

        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load is only logged: videoAd keeps its old value and no retry is made.
                Log.d("gamesdk_FullScreen","loadAd onError - code: " + code + " message: " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d("gamesdk_FullScreen","FullVideoAd loaded");
                // Replaces any video that was loaded but not yet shown.
                videoAd = ad;
                videoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d("gamesdk_FullScreen","FullVideoAd show");
                        FullScreenAd.this.reportEvent((byte) 1);
                        String extraInfo = FullScreenAd.this.extra;
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("gamesdk_FullScreen","FullVideoAd bar click");
                        FullScreenAd.this.reportEvent((byte) 2);
                        String extraInfo = FullScreenAd.this.extra;
                    }

                    @Override
                    public void onAdClose() {
                        Log.d("gamesdk_FullScreen","FullVideoAd close");
                        FullScreenAd.this.reportEvent((byte) 20);
                        // Uses the fields saved by the load that produced this video, so the same
                        // id, scene and extra are requested again.
                        loadAd(FullScreenAd.this.codeId, FullScreenAd.this.scene, FullScreenAd.this.extra);
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("gamesdk_FullScreen","FullVideoAd complete");
                        FullScreenAd.this.reportEvent((byte) 22);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("gamesdk_FullScreen","FullVideoAd skipped");
                        FullScreenAd.this.reportEvent((byte) 25);
                        String extraInfo = FullScreenAd.this.extra;
                    }
                });

            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d("gamesdk_FullScreen","FullVideoAd video cached");
            }
        });
    }


    /** Shows the loaded video once; false when none is loaded. Its close loads the next. */
    public boolean showAd() {
        if (videoAd == null) return false;
        videoAd.showFullScreenVideoAd(activity);
        // Cleared so a second call returns false until another video has loaded.
        videoAd = null;
        return true;
    }
}
