package com.obraren.sceneadsdk.adcore.ad.view;

import android.app.AlertDialog;
import android.content.Context;

/** A two-button confirmation: title, text, button A cancels and button B confirms. */
public class CommonConfirmDialog extends AlertDialog {
    public CharSequence btnAText;
    public CharSequence btnBText;
    public OnBtnClickListener listener;

    public CommonConfirmDialog(Context context) {
        super(context);
    }

    public void setTitleText(CharSequence text) {
        setTitle(text);
    }

    public void setSubTitle(CharSequence text) {
        setMessage(text);
    }

    public void setBtnAText(CharSequence text) {
        btnAText = text;
    }

    public void setBtnBText(CharSequence text) {
        btnBText = text;
    }

    public void setBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        setButton(BUTTON_NEGATIVE, btnAText, (d, w) -> { if (listener != null) listener.onCancel(); });
        setButton(BUTTON_POSITIVE, btnBText, (d, w) -> { if (listener != null) listener.onConfirm(); });
        super.show();
    }

    public interface OnBtnClickListener {
        void onConfirm();

        void onCancel();
    }
}
