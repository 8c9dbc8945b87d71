package com.obraren.sceneadsdk.adcore.base.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.obraren.sceneadsdk.adcore.ad.view.ViewDragHelper;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchUtils;
import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;

import ad.internal.AdViewHolder;
import ad.internal.DayRewardCompleteView;
import ad.internal.DayRewardIncompleteDialog;
import ad.internal.PageController;
import app.reward.listeners.DayRewardFloatDragCallback;

/**
 * The daily-reward float over a module's page: an icon and a bubble with the user's coins and
 * today's award. A tap opens the day's dialog (used up or not yet); when the numbers reach a day
 * whose awards are used up, the dialog pops by itself. It can be dragged to either side, which
 * folds the bubble away.
 */
public class DayRewardFloatView extends LinearLayout implements PageController {
    public final DayRewardIcon icon;
    public final DayRewardDetailView detailView;
    public final ViewDragHelper dragHelper;
    public Runnable dragEndAction;
    public AdModuleExcitationBean excitationBean;
    public Dialog dialog;
    public boolean autoPop;

    public DayRewardFloatView(Context context) {
        super(context);
        icon = new DayRewardIcon(context);
        addView(icon, new LayoutParams(120, 120));
        detailView = new DayRewardDetailView(context);
        addView(detailView);
        dragHelper = new ViewDragHelper(this);
        dragHelper.clickListener = v -> showDialog(false);
        dragHelper.dragCallback = new DayRewardFloatDragCallback(this);
        dragEndAction = () -> detailView.setVisibility(View.GONE);
        detailView.endListener = () -> {
            if (excitationBean != null && excitationBean.getUsableAwardCount() <= 0) showDialog(true);
        };
    }

    /** Shows the module's new numbers; the icon counts down to the next reward. */
    public void setExcitationBean(AdModuleExcitationBean bean) {
        excitationBean = bean;
        detailView.countTo(bean.getUserCoin(), bean.getTodayAward());
        icon.startCountdown(30_000);
    }

    public AdViewHolder showDialog(boolean auto) {
        if (excitationBean == null) return null;
        autoPop = auto;
        AdViewHolder holder = excitationBean.getUsableAwardCount() > 0
                ? new DayRewardIncompleteDialog(getContext(), this) : new DayRewardCompleteView(getContext(), this);
        holder.bindData(excitationBean);
        requestClose();
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(holder.rootView);
        dialog.show();
        return holder;
    }

    @Override
    public void finishPage() {
        requestClose();
        if (getParent() != null) ((android.view.ViewGroup) getParent()).removeView(this);
    }

    @Override
    public void requestClose() {
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void handleJump(String url) {
        LaunchUtils.launch(getContext(), url);
    }

    @Override
    public boolean isAutoPop() {
        return autoPop;
    }
}
