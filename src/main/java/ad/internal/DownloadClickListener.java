package ad.internal;

import android.view.View;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdResourceDto;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchUtils;

/**
 * 直客广告点击：回调点击，再按计划的跳转协议打开落地页（下载类计划由跳转协议启动下载）
 */
public class DownloadClickListener implements View.OnClickListener {
    public final AdMaterialWrapper wrapper;
    public final View clickView;
    public final NativeAdInfo.AdClickListener listener;

    public DownloadClickListener(AdMaterialWrapper wrapper, View clickView, NativeAdInfo.AdClickListener listener) {
        this.wrapper = wrapper;
        this.clickView = clickView;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onAdClicked();
        AdResourceDto resource = wrapper.planDto.getResourceDto();
        if (resource != null && resource.getLaunch() != null) {
            LaunchUtils.launch(v.getContext(), resource.getLaunch());
        }
    }
}
