package adview;

import task.thread.ThreadUtils2;

/**
 * 激励倒计时：每秒减一，到 0 时内容页显示关闭按钮；倒计时期间返回键无效
 */
public class AdCountdownController implements AdController {
    public AdContentView contentView;
    public int remainingSeconds;
    public boolean destroyed;

    public final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (destroyed || contentView == null) {
                return;
            }
            remainingSeconds = Math.max(remainingSeconds - 1, 0);
            contentView.showCountdown(remainingSeconds);
            if (remainingSeconds > 0) {
                ThreadUtils2.postMainDelayed(this, 1000L);
            }
        }
    };

    public AdCountdownController(AdContentView contentView) {
        this.contentView = contentView;
    }
}
