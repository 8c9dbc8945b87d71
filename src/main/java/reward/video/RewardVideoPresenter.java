package reward.video;

/**
 * 激励视频播放页的倒计时逻辑（RewardVideoCountdown）
 */
public interface RewardVideoPresenter {
}
