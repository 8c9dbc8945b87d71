/*
 * Adapts an AdPlanDto to NativeAdInfo. The text and image getters read the plan's MaterialDto and
 * return null when the plan has none, while bindClickView installs a DownloadClickListener on the
 * view and reports exposure straight away.
 */
package ad.internal;

import android.view.View;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.MaterialDto;

/**
 * 直客广告信息
 */
public class AdMaterialWrapper implements NativeAdInfo {

    // 广告计划
    public AdPlanDto planDto;
    // 广告物料信息
    public final MaterialDto material;

    public AdMaterialWrapper(AdPlanDto adPlan) {
        this.planDto = adPlan;
        // The material is read only once, here, so assigning a new planDto later changes
        // isDownloadable but not the getters.
        this.material = adPlan.getMaterialDto();
    }

    @Override
    public String getTitle() {
        return material != null ? material.getLabel() : null;
    }

    @Override
    public boolean isDownloadable() {
        // Unlike the getters, this has no null guard, so planDto must be non-null.
        return planDto.isDownload();
    }

    @Override
    public String getDescription() {
        return material != null ? material.getDetail() : null;
    }

    @Override
    public String getIconUrl() {
        return material != null ? material.getIcons() : null;
    }

    @Override
    public String getImageUrl() {
        return material != null ? material.getImage() : null;
    }

    @Override
    public String getButtonText() {
        return material != null ? material.getButton() : null;
    }

    @Override
    public void bindClickView(View clickView, AdClickListener listener) {

        if (clickView != null) {
            clickView.setOnClickListener(new DownloadClickListener(this, clickView, listener));
            // Exposure is reported as soon as the click view is bound, not when it appears on
            // screen. A null clickView reports nothing; otherwise listener must be non-null.
            listener.onAdExposed();
        }

    }
}
