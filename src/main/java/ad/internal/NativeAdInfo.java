package ad.internal;

import android.view.View;

/**
 * 直客原生广告的素材和点击绑定
 */
public interface NativeAdInfo {
    String getTitle();

    String getDescription();

    String getIconUrl();

    String getImageUrl();

    String getButtonText();

    boolean isDownloadable();

    /** 绑定点击区域：绑定即曝光，点击时回调 */
    void bindClickView(View clickView, AdClickListener listener);

    interface AdClickListener {
        void onAdExposed();

        void onAdClicked();
    }
}
