package com.obraren.sceneadsdk.adcore.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A horizontal bar of today's award out of the day's total. */
public class DayRewardProgressBar extends ProgressBar {
    public DayRewardProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setProgress(int total, int today) {
        setMax(total);
        setProgress(Math.min(today, total));
    }
}
