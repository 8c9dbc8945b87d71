package ad.gdt;

import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.controller.AdViewRemoveHandle;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * GDT 模板广告视图的持有者：视图放进容器后，容器被清空时（标记视图被移除）销毁广告视图
 */
public class NativeExpressHolder {
    public NativeExpressADView expressAdView;

    public void show(ViewGroup container, NativeExpressADView adView) {
        expressAdView = adView;
        container.addView(adView);
        AdViewRemoveHandle.regAdView(container, new NativeViewRemoveListener(this));
    }
}
