package com.obraren.sceneadsdk.adcore.ad.reward_download.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.view.ViewDragHelper;

import ad.internal.TaskDownloadManager;
import reward.download.ui.FloatViewClickListener;
import reward.download.ui.TaskListCallback;

/** A draggable float showing how many reward download tasks there are; hidden while there are none; a tap opens TaskDialog. */
public class RewardDownloadTaskFloatView extends FrameLayout {
    public final TextView countText;
    public final ViewDragHelper dragHelper;

    public RewardDownloadTaskFloatView(Context context) {
        super(context);
        countText = new TextView(context);
        addView(countText);
        setVisibility(GONE);
        dragHelper = new ViewDragHelper(this);
        dragHelper.clickListener = new FloatViewClickListener(this);
        TaskDownloadManager.getInstance().addListener(new TaskListCallback(this));
    }
}
