package com.obraren.sceneadsdk.support.functions.wheel.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.utils.common.ProductUtils;
import com.obraren.sceneadsdk.base.dialog.AnimationDialog;

import dialog.ExtraRedPacketDismissListener;

/** The opened red packet: the coin won; taking it shows the receipt, and closing the receipt closes this one. */
public class ExtraRedPacketDialog extends AnimationDialog {
    public final int coin;

    public ExtraRedPacketDialog(Context context, int coin) {
        super(context, R.layout.scenesdk_wheel_extra_red_packet_dialog);
        this.coin = coin;
        ((TextView) mDialogView.findViewById(R.id.extra_red_packet_coin)).setText(String.format("+%d%s", coin, ProductUtils.getRewardUnit()));
        mDialogView.findViewById(R.id.extra_red_packet_take).setOnClickListener(v -> take());
    }

    public AlertDialog take() {
        AlertDialog receipt = new AlertDialog.Builder(getContext())
                .setMessage(getContext().getString(R.string.scenesdk_red_packet_taken, coin, ProductUtils.getRewardUnit()))
                .setPositiveButton(R.string.scenesdk_dialog_ok, null).create();
        receipt.setOnDismissListener(new ExtraRedPacketDismissListener(this));
        receipt.show();
        return receipt;
    }
}
