package com.obraren.sceneadsdk.support.functions.wheel.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.utils.common.ProductUtils;
import com.obraren.sceneadsdk.base.dialog.AnimationDialog;

import dialog.RedPacketDismissListener;
import dialog.RedPacketShowRunnable;

/**
 * The wheel's red packet: its coin and an "open" button; the close button fades in a second after
 * it shows. Opening shows the extra red packet, and closing that one closes this one too.
 */
public class RedPacketDialog extends AnimationDialog {
    /** The wheel's ad position for the red packet. */
    public static final String DEFAULT_AD_ID = "";
    public final View fadeInView;
    public final int coin;

    public RedPacketDialog(Context context, int coin) {
        super(context, R.layout.scenesdk_wheel_red_packet_dialog);
        this.coin = coin;
        ((TextView) mDialogView.findViewById(R.id.red_packet_coin)).setText(String.format("%d%s", coin, ProductUtils.getRewardUnit()));
        fadeInView = mDialogView.findViewById(R.id.red_packet_close);
        fadeInView.setOnClickListener(v -> dismiss());
        mDialogView.findViewById(R.id.red_packet_open).setOnClickListener(v -> openExtra());
    }

    @Override
    public void show() {
        super.show();
        fadeInView.postDelayed(new RedPacketShowRunnable(this), 1000);
    }

    public ExtraRedPacketDialog openExtra() {
        ExtraRedPacketDialog extra = new ExtraRedPacketDialog(getContext(), coin);
        extra.setOnDismissListener(new RedPacketDismissListener(this));
        extra.show();
        return extra;
    }
}
