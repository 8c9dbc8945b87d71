// Stand-in for GDT's (com.qq.e) SplashAD: fetches on the main thread; a show puts a plain view in the container,
// presents, ticks down 5 s once a second, then dismisses.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4011, "no ad"));
            } else {
                listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
            }
        });
    }

    public String getECPMLevel() {
        return "100";
    }

    public void showAd(ViewGroup container) {
        View view = new View(container.getContext());
        view.setOnClickListener(v -> listener.onADClicked());
        container.addView(view);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
        });
        for (int second = 1; second <= 5; second++) {
            long left = 5000 - second * 1000L;
            handler.postDelayed(() -> listener.onADTick(left), second * 1000L);
        }
        handler.postDelayed(listener::onADDismissed, 5000);
    }
}
