package ad.internal;

/**
 * 直客视频广告（激励 / 全屏）的加载回调，播放页的事件经它回到广告（owner）
 */
public abstract class VideoAdCallback implements AdLoadCallback {
    public final ExcitationVideoAd owner;

    public VideoAdCallback(ExcitationVideoAd owner) {
        this.owner = owner;
    }
}
