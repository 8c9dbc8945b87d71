/*
 * Updates the floating task view after the task list loads: an empty list hides the view, and a
 * non-empty one shows it and writes the count into countText when that view exists.
 */
package reward.download.ui;

import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.reward_download.view.RewardDownloadTaskFloatView;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

import java.util.List;

import ad.internal.ListLoadCallback;

public final class TaskListCallback implements ListLoadCallback {
    public final RewardDownloadTaskFloatView floatView;

    public TaskListCallback(RewardDownloadTaskFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onListLoaded(List list) {
        if (list.size() <= 0) {
            ViewUtils.hide(floatView);
        } else {
            ViewUtils.show(floatView);
            TextView textView = floatView.countText;
            if (textView != null) {
                // Example: a list of 3 tasks shows the view and sets its text to "3".
                textView.setText(String.valueOf(list.size()));
            }
        }
    }
}
