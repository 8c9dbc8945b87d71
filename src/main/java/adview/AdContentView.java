package adview;

import android.view.View;
import android.widget.TextView;

/**
 * 广告页面内容：倒计时结束后显示关闭按钮，点击关闭广告页（callback）
 */
public abstract class AdContentView {
    public final View rootView;
    public AdHost callback;
    public TextView countdownView;
    public View closeView;

    public AdContentView(AdHost host, View rootView) {
        this.callback = host;
        this.rootView = rootView;
    }

    public void showCountdown(int seconds) {
        if (seconds > 0) {
            countdownView.setText(seconds + "s");
            return;
        }
        countdownView.setVisibility(View.GONE);
        closeView.setVisibility(View.VISIBLE);
        closeView.setOnClickListener(v -> {
            if (callback != null) {
                callback.closeAd();
            }
        });
    }
}
