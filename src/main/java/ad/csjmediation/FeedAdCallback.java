package ad.csjmediation;

/**
 * 穿山甲 信息流广告 load回调
 */
public class FeedAdCallback extends NativeAdCallback {
    public FeedAdCallback(FeedLoader loader) {
        super(loader);
    }
}
