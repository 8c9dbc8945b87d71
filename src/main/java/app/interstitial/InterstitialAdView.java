/*
 * Shows a single native ad inside a caller-supplied layout and reports its shows and clicks. The
 * constructor looks up the child views, sizes the image and logo to the screen width, and makes
 * the close area hide the ad. loadAd builds the ad client and slot once and starts a request. Its
 * listener retries failed requests and queues returned ads. showNextAd binds the head of that
 * queue through bindAdData and registerInteraction. The loading flag, retryCount, adShown and
 * ttNativeAds are state shared across these calls and the SDK callbacks.
 */
package app.interstitial;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.cmcm.cmgame.R;

import app.game.GameDataUtils;
import app.helper.AppConfig;
import app.helper.DensityUtil;
import app.report.AdEventReporter;
import text.TextBuilder;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAdView {
	private static final String TAG = "gamesdk_InterAD";
	public boolean loading = false;
	public AdSlot adSlot;
	public TTAdNative adNative;
	public String posId;
	public String sourceTag;

	public TTAdNative.NativeAdListener adListener;
	public ViewGroup container;
	public ImageView imageAd;
	public ImageView iconAd;
	public TextView titleView;
	public TextView descView;
	public ImageView logoView;
	public Button downloadButton;
	public Button detailButton;

	public String gameName;

	public int retryCount = 0;
	public boolean adShown = false;
	public List<String> adPriorityList = new ArrayList<>();

	public InterstitialAdView(ViewGroup container) {
		this.container = container;
		TextBuilder.log(TextBuilder.start("mGameName - "), gameName, TAG);
		if (adPriorityList.isEmpty()) {
			adPriorityList.add("key_ad_tt");
			Log.d(TAG, "initAdPriority default ad：key_ad_tt");
		}

		imageAd = container.findViewById(R.id.cmgame_sdk_image_view_ad);
		iconAd = container.findViewById(R.id.cmgame_sdk_icon_ad);
		titleView = container.findViewById(R.id.cmgame_sdk_ad_title);
		descView = container.findViewById(R.id.cmgame_sdk_text_ad);
		downloadButton = container.findViewById(R.id.cmgame_sdk_button_ad_download);
		detailButton = container.findViewById(R.id.cmgame_sdk_button_ad_detail);
		logoView = container.findViewById(R.id.cmgame_sdk_old_interaction_ad_logo);
		RelativeLayout closeButtonArea = container.findViewById(R.id.cmgame_sdk_close_button_area);
		closeButtonArea.setOnClickListener(new HideOnClickListener(this));

		// Image height follows the screen width at the ad image's aspect ratio
		int adWidth = AppConfig.context.getResources().getDisplayMetrics().widthPixels;
		// 0.527 is about 380/720, the image size requested in loadAd. With a 1080 px wide screen
		// the height is (int)569.16 = 569 px, and at 3 px per dp the logo's top margin is 569 - 90
		// = 479 px.
		int adHeight =(int)(adWidth * 0.527);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)imageAd.getLayoutParams();
		layoutParams.height = adHeight;
		imageAd.setLayoutParams(layoutParams);
		// Place the ad logo 30dp above the bottom edge of the image
		int left = (int)(adHeight - DensityUtil.dipToPx(AppConfig.context, 30.0F));
		RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)logoView.getLayoutParams();
		layoutParams2.topMargin = left;
		logoView.setLayoutParams(layoutParams2);
	}

	/**
	 * Queue of ads that have been received but not shown yet. showNextAd always takes index 0 and
	 * then removes it.
	 */
	public List<TTNativeAd> ttNativeAds = new ArrayList<>();

	public final void loadAd() {
		// A null posId is not checked here. Only an empty one stops the request.
		if (posId.isEmpty()) {
			return;
		}
		// The client and the slot are rebuilt together whenever either one is missing. If
		// createAdNative throws, the slot is still built, adNative stays null, and the request
		// below is skipped.
		if (adNative == null|| adSlot == null) {
			try {
				TTAdManager ttAdManager = TTAdSdk.getAdManager();
				adNative = ttAdManager.createAdNative(AppConfig.context);
			} catch (Exception e) {
				e.printStackTrace();
			}
			adSlot = new AdSlot.Builder()
					.setCodeId(posId)
					.setSupportDeepLink(true)
					.setNativeAdType(2)
					.setImageAcceptedSize(720, 380)
					.setRewardName("金币")
					.setRewardAmount(3)
					.setAdCount(1)
					.setUserID("user123")
					.build();
			TextBuilder.log(TextBuilder.start("initAd mTTPosId: "), posId, TAG);
		}
		// A new listener replaces the field on every call. onError re-requests through the field,
		// so retries use whichever listener is current.
		adListener = new TTAdNative.NativeAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.d(TAG, "loadH5Interaction onError - code: " + code + " message: " + message);
				// Errors that arrive with retryCount 0, 1 and 2 each trigger one more request. The
				// error seen at count 3 gives up, clears loading and reports action 21.
				if (retryCount < 3) {
					retryCount++;
					if (adNative != null) {
						adNative.loadNativeAd(adSlot, adListener);
					}
				} else {
					retryCount = 0;
					loading = false;
					reportEvent((byte) 21, "");
				}
			}

			@Override
			public void onNativeAdLoad(List<TTNativeAd> ads) {
				// Returned ads are appended to any that are still queued, and the head of the
				// queue is shown at once. An empty or null result only clears loading.
				if (ads != null && ads.size() > 0) {
					ttNativeAds.addAll(ads);
					for (TTNativeAd ttNativeAd : ttNativeAds) {
						Log.d(TAG, TextBuilder.start("loadH5Interaction onNativeAdLoad mTTPosId: ").append(posId)
								.append(" size: ").append(ttNativeAd.getTitle()).toString());
					}
					showNextAd();
				} else {
					loading = false;
				}

			}
		};
		if (adNative != null) {
			adNative.loadNativeAd(adSlot, adListener);
		}

		retryCount = 0;
	}

	public final void showNextAd() {
		try {
			if (ttNativeAds != null && ttNativeAds.size() > 0) {
				// loading stays true while a bound ad is on display. It is cleared when the queue
				// runs dry or a load fails for good.
				loading = true;
				TTNativeAd ttNativeAd = ttNativeAds.get(0);
				bindAdData(ttNativeAd);
				registerInteraction(ttNativeAd);
				// 已加载过不会加载二次
				ttNativeAds.remove(ttNativeAd);
				retryCount = 0;
			} else {
				loading = false;
				// When the queue is empty, the existing client, slot and listener are reused if
				// all three exist. Otherwise loadAd creates them, and it does nothing when posId
				// is empty.
				if (adNative != null && adSlot != null && adListener != null) {
					adNative.loadNativeAd(adSlot, adListener);
					retryCount = 0;
				} else {
					loadAd();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A new reporter is made for each event. It receives the game name, the position id, the ad id
	 * (the ad title, or "" when there is none), the action code and fixed labels.
	 */
	public final void reportEvent(byte action, String id){
    	AdEventReporter reporter = new AdEventReporter();
		reporter.report(gameName, posId, id, action,
				"游戏内插屏", gameName, "插屏", "今日头条");
	}
	public final void registerInteraction(TTNativeAd ttNativeAd) {
		// adShown is reset for each newly registered ad, so that ad's first onAdShow is reported
		// once and later show callbacks are only logged.
		adShown = false;
		ArrayList<View> clickViews = new ArrayList<>();
		clickViews.add(imageAd);
		clickViews.add(downloadButton);
		clickViews.add(detailButton);
		clickViews.add(iconAd);
		clickViews.add(titleView);
		clickViews.add(descView);
		// The same six views are passed both as click views and as creative views. A tap on any of
		// them reaches onAdClicked or onAdCreativeClick, and both report action 2.
		ttNativeAd.registerViewForInteraction(container,
				clickViews,
				clickViews, new TTNativeAd.AdInteractionListener() {
					@Override
					public void onAdClicked(View view, TTNativeAd ad) {
						Log.d(TAG, "onAdClicked");
						String id = (ad!=null)?ad.getTitle():"";
						reportEvent((byte) 2, id);
						String tag = sourceTag;
					}

					@Override
					public void onAdCreativeClick(View view, TTNativeAd ad) {
						Log.d(TAG, "onAdCreativeClick");
						String id = (ad!=null)?ad.getTitle():"";
						reportEvent((byte) 2, id);
						String tag = sourceTag;
					}

					@Override
					public void onAdShow(TTNativeAd ad) {
						String id = (ad!=null)?ad.getTitle():"";
						if (!adShown) {
							adShown = true;
							TextBuilder.log(TextBuilder.start("onAdShow mTTPosId: "), posId, TAG);
							reportEvent((byte) 1, id);
							String tag = sourceTag;
						} else {
							Log.d(TAG, "onAdShow and not report");
						}
					}
				});
	}

	public final void bindAdData(final TTNativeAd ad) {
		// A null ad leaves the views as they were.
		if (null == ad) {
			return;
		}
		try {
			Log.d(TAG, "bindTouTiaoAd mTTPosId: " + posId);
			// The icon and the first list image are loaded only when they have a non-empty URL.
			// Otherwise the previous ad's image stays in the view.
			if (ad.getIcon() != null && !TextUtils.isEmpty(ad.getIcon().getImageUrl())) {
				GameDataUtils.loadImage(AppConfig.context, ad.getIcon().getImageUrl(), iconAd);
			}
			if (ad.getImageList() != null && ad.getImageList().size() > 0 && !TextUtils.isEmpty(ad.getImageList().get(0).getImageUrl())) {
				GameDataUtils.loadImage(AppConfig.context, ad.getImageList().get(0).getImageUrl(), imageAd);
			}
			descView.setText(ad.getDescription());
			titleView.setText(ad.getTitle());
			logoView.setImageBitmap(ad.getAdLogo());
			// Interaction type 4 shows the download button and hides the detail button. Every
			// other type does the reverse.
			if (ad.getInteractionType() == 4) {
				downloadButton.setVisibility(View.VISIBLE);
				detailButton.setVisibility(View.GONE);
			} else {
				downloadButton.setVisibility(View.GONE);
				detailButton.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
