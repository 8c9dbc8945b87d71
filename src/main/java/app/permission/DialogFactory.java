/*
 * Contract for building the Dialog that shows a DialogInfo and for showing a notification for an
 * ad; context and ad may be null.
 */
package app.permission;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.api.AdInfo2;
import app.ads.model.DialogInfo;

public interface DialogFactory {
  /**
   * 创建弹窗对应 Dialog
   */
  Dialog createDialog(@NonNull DialogInfo info);

  /**
   * 显示通知栏
   */
  void showNotification(int entrySource, @Nullable Context context, @Nullable AdInfo2 ad, String title,
                        Drawable appIcon, int resId);

}
