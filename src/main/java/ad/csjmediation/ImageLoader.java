package ad.csjmediation;

import android.content.Context;

import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 穿山甲聚合 图片插屏：按广告样式（52 方图、53 竖图、54 横图）取尺寸
 */
public class ImageLoader extends NativeLoader {
    public TTUnifiedNativeAd imageAd;
    public int imageRatioType;

    public ImageLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfig, adListener, params, sceneAdId);
        adStyleType = 1;
        imageRatioType = adStyle;
    }

    @Override
    public Runnable loadTask() {
        imageAd = nativeAd;
        return new ImageLoadTask(this);
    }
}
