package ad.csjmediation;

/**
 * 穿山甲 图片插屏广告 load回调
 */
public class ImageAdCallback extends NativeAdCallback {
    public ImageAdCallback(ImageLoader loader) {
        super(loader);
    }
}
