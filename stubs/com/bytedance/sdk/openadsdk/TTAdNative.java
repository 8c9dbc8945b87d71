// Stand-in for Pangle's TTAdNative: loads each kind of ad. A load answers on the main thread with
// an ad object; a slot whose code id is empty or starts with "fail" gets onError (no fill).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private static boolean noFill(AdSlot slot, ErrorListener listener) {
        boolean fail = slot.codeId == null || slot.codeId.isEmpty() || slot.codeId.startsWith("fail");
        if (fail) {
            TTAdSdk.post(() -> listener.onError(20001, "no fill: " + slot.codeId));
        }
        return fail;
    }

    private <T> List<T> many(AdSlot slot, java.util.function.Supplier<T> ad) {
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, slot.adCount); i++) {
            ads.add(ad.get());
        }
        return ads;
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (noFill(slot, listener)) return;
        TTAdSdk.post(() -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (noFill(slot, listener)) return;
        TTAdSdk.post(() -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        if (noFill(slot, listener)) return;
        TTAdSdk.post(() -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    public void loadInteractionAd(AdSlot slot, InteractionAdListener listener) {
        if (noFill(slot, listener)) return;
        TTAdSdk.post(() -> listener.onInteractionAdLoad(new TTInteractionAd()));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (noFill(slot, listener)) return;
        TTAdSdk.post(() -> listener.onNativeExpressAdLoad(many(slot, () -> new TTNativeExpressAd(context))));
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        if (noFill(slot, listener)) return;
        TTAdSdk.post(() -> listener.onNativeAdLoad(many(slot, () -> new TTNativeAd(context))));
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        if (noFill(slot, listener)) return;
        TTAdSdk.post(() -> listener.onFeedAdLoad(many(slot, () -> new TTFeedAd(context))));
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        if (noFill(slot, listener)) return;
        TTAdSdk.post(() -> listener.onDrawFeedAdLoad(Collections.singletonList(new TTDrawFeedAd(context))));
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface InteractionAdListener extends ErrorListener {
        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface NativeAdListener extends ErrorListener {
        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface DrawFeedAdListener extends ErrorListener {
        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }
}
