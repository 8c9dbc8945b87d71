/*
 * Click handler for the drag-aware task float view: each click builds a new TaskDialog from the
 * float view's context and shows it.
 */
package reward.download.ui;

import android.view.View;

import com.obraren.sceneadsdk.adcore.ad.reward_download.view.RewardDownloadTaskFloatView;
import com.obraren.sceneadsdk.adcore.ad.reward_download.view.TaskDialog;
import com.obraren.sceneadsdk.adcore.ad.view.ViewDragHelper;

public final class FloatViewClickListener implements ViewDragHelper.ClickListener {
    public final RewardDownloadTaskFloatView floatView;

    public FloatViewClickListener(RewardDownloadTaskFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onClick(View view) {
        // 点击
        TaskDialog taskDialog = new TaskDialog(floatView.getContext());
        // A fresh dialog is constructed on every click rather than reusing one.
        taskDialog.show();
    }
}
