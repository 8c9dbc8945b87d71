package reward.video;

/**
 * 视频倒计时View回调
 *
 */
public interface RewardVideoViewCallback {
    /**
     * 更新倒计时时间
     *
     * @param time 剩余时间
     */
    void updateCountdown(int time);

    /**
     * 显示关闭按钮
     */
    void showCloseBtn();

    /**
     * 显示跳过View
     */
    void showSkipView();

    /**
     * 显示结果页
     */
    void showResultView();
}
