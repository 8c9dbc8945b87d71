package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * The card of a draw (full-screen video) feed ad: the ad's video, its title and its action button.
 */
public class VideoDrawStyle {
    private final LinearLayout adContainer;
    private final TextView title;
    private final TextView button;
    private final ViewGroup parent;

    public VideoDrawStyle(Context context, ViewGroup parent) {
        this.parent = parent;
        adContainer = new LinearLayout(context);
        adContainer.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        button = new TextView(context);
        adContainer.addView(title);
        adContainer.addView(button);
    }

    public void setBtnBackgroundColors(int[] colors) {
        button.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
    }

    public void setBtnTextColor(int color) {
        button.setTextColor(color);
    }

    public void setNativeDate(NativeAd<?> nativeAd) {
        if (nativeAd == null) {
            return;
        }
        View video = nativeAd.getAdvancedView();
        if (video != null) {
            adContainer.addView(video, 0);
        }
        title.setText(nativeAd.getTitle());
        button.setText(nativeAd.getBtnText());
        nativeAd.registerView(parent, button);
    }

    public View getAdContainer() {
        return adContainer;
    }
}
