/*
 * Copies a copy row's displayed value to the system clipboard on tap. It shows a toast saying
 * whether anything was copied. Every click, copied or not, is then tracked by the SensorsData
 * helper.
 */
package app.debug.listeners;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.debugtools.view.CopyItemView;

public class CopyItemClickListener implements View.OnClickListener {
    public final CopyItemView copyItemView;

    public CopyItemClickListener(CopyItemView copyItemView) {
        this.copyItemView = copyItemView;
    }

    @SuppressLint("ShowToast")
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        ///复制到剪切板
        String s = copyItemView.valueView.getText().toString();
        // toString never gives null here, so this branch catches only empty text. Empty text
        // copies nothing and only shows the no-content toast.
        if (TextUtils.isEmpty(s)) {
            Toast.makeText(copyItemView.context, "亲，改项没有内容喔~", Toast.LENGTH_SHORT).show();
        } else {
            // When the clipboard service is unavailable, the clip is not set, but the success
            // toast below still shows.
            ClipboardManager systemService = (ClipboardManager) copyItemView.context.getSystemService(Context.CLIPBOARD_SERVICE);
            // "Label" is the clip's user-visible description, not its content.
            ClipData data = ClipData.newPlainText("Label", s);
            if (systemService != null) {
                systemService.setPrimaryClip(data);
            }
            Toast.makeText(copyItemView.context, "亲，已复制到剪切板了哦~", Toast.LENGTH_SHORT).show();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
