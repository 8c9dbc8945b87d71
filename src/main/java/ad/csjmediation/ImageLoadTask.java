/*
 * Runnable that sizes and starts an image ad load: the width is 90% of the screen and the height
 * follows the loader's ratio type. The result goes to an ImageAdCallback.
 */
package ad.csjmediation;

import android.content.Context;

import com.bytedance.msdk.api.AdSlot;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * 穿山甲 广告加载任务，按宽高比类型计算图片尺寸
 */
public final class ImageLoadTask implements Runnable {

    public final ImageLoader loader;

    public ImageLoadTask(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        ImageLoader loader = this.loader;
        Context context = SceneAdSdk.getApplication();
        // Width is 90% of the screen width in pixels, truncated to int.
        int adWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9f);

        int ratioType = loader.imageRatioType;
        int adHeight = 0;
        // On a 1080-pixel screen the width is 972. Type 52 gives height 972, 53 gives 972/2*3 =
        // 1458, and 54 gives 972/3*2 = 648. Any other type leaves the height 0, and dividing first
        // truncates odd widths.
        if (ratioType == 52) {
            adHeight = adWidth;
        } else if (ratioType == 53) {
            adHeight = adWidth / 2 * 3;
        } else if (ratioType == 54) {
            adHeight = adWidth / 3 * 2;
        }

        AdSlot imageAdSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setAdStyleType(loader.adStyleType)
                .setImageAdSize(adWidth, adHeight)
                .build();
        loader.imageAd.loadAd(imageAdSlot, new ImageAdCallback(loader));
    }
}
