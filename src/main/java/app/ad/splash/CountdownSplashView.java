/*
 * Splash view that looks up its banner, countdown text and skip button once, at construction, and
 * writes the remaining seconds into the text view.
 */
package app.ad.splash;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;

public class CountdownSplashView extends BaseSplashView {

    public ImageView bannerView;
    public TextView countdownView;
    public View skipButton;

    public CountdownSplashView(Context context) {
        super(context);
        bannerView = findView(R.id.banner);
        countdownView = findView(R.id.countdown_tv);
        skipButton = findView(R.id.skip_btn);

    }

    @Override
    public void updateCountdown(final int countdown) {
        // A layout without countdown_tv leaves this field null, and the update is then skipped.
        // For example, 5 is shown as "5s".
        if (countdownView != null) {
            countdownView.setText(String.format("%ds", countdown));
        }
    }
}
