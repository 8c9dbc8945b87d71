/*
 * Wraps a CSJ SDK native ad in the app's NativeAd type so generic code can read its title,
 * description, icon, images, button text and source. doRegister binds a host view to the SDK ad:
 * it picks a container, registers the container as the click area and the ad view as the creative
 * area, and attaches a download listener. Clicks on either area and the show event are forwarded
 * through notifyAdClick and notifyAdShow. The loader passed in is used only to build the download
 * listener's install record.
 */
package app.ad;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.csjcore.R;

import java.util.ArrayList;
import java.util.List;

public class CsjNativeAd extends NativeAd<TTNativeAd> {

    /**
     * Only passed to AppDownloadListener so download records carry this loader's placement and
     * position ids; a null loader means downloads start no install scan.
     */
    public AdLoader loader;

    public CsjNativeAd(TTNativeAd nativeAd, IAdListener listener, AdLoader loader) {
        super(nativeAd, listener);
        this.loader = loader;
    }

    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull View nativeAdView) {
        if (mNativeAdObj == null || nativeAdView == null){
            return;
        }

        // Without an explicit container, the ad view itself is used if it is a ViewGroup,
        // otherwise its ViewGroup parent. If neither applies, the container stays null.
        if (container == null) {
            if (nativeAdView instanceof ViewGroup) {
                container = (ViewGroup) nativeAdView;
            } else if (nativeAdView.getParent() != null && nativeAdView.getParent() instanceof ViewGroup) {
                container = (ViewGroup) nativeAdView.getParent();
            } else {
                container = null;
            }
        }

        List<View> clickInfo = new ArrayList<>();
        // The whole container is registered as clickable, while the ad view alone is the creative
        // area.
        clickInfo.add(container);

        List<View> creativeInfo = new ArrayList<>();
        creativeInfo.add(nativeAdView);

        mNativeAdObj.setDownloadListener(new AppDownloadListener(loader));
        mNativeAdObj.registerViewForInteraction(container, clickInfo, creativeInfo, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                // Creative clicks and ordinary clicks both count as a single ad click.
                notifyAdClick();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                notifyAdShow();
            }
        });
    }

    @Override
    public int getAdTag() {
        return R.drawable.sceneadsdk_module_csj_ad_tag;
    }

    @Override
    public View getAdvancedView() {
        return mNativeAdObj.getAdView();
    }

    @Override
    public String getBtnText() {
        String text = mNativeAdObj.getButtonText();
        // TextUtils.isEmpty is true for both null and "", so either falls back to the default
        // label.
        if (TextUtils.isEmpty(text)) {
            return "查看详情";
        }
        return text;
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDescription();
    }

    @Override
    public String getIconUrl() {
        TTImage ttImage = mNativeAdObj.getIcon();
        // An ad without an icon yields a null URL rather than an exception.
        return ttImage != null ? ttImage.getImageUrl() : null;
    }

    @Override
    public List<String> getImageUrlList() {
        // The list is built once and cached in mImageUrlList; later calls return the same list
        // without reading the SDK ad again.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            List<TTImage> ttImages = mNativeAdObj.getImageList();
            // A null image list from the SDK leaves the cached list empty rather than null.
            if (ttImages != null) {
                for (TTImage ttImage : ttImages) {
                    mImageUrlList.add(ttImage.getImageUrl());
                }
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getSource();
    }

    @Override
    public String getSourceType() {
        // Always the fixed tag "CSJ", independent of the ad's own source text from getSource.
        return "CSJ";
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public boolean isIsApp() {
        // interaction type 4: download ad
        return mNativeAdObj.getInteractionType() == 4;
    }

    @Override
    public void unRegisterView() {

    }
}
