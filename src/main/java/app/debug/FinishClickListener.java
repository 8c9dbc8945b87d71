/*
 * Click handler that closes the FeedTestDialogActivity it was constructed with. Each click on a
 * view it is attached to calls finish() on that stored instance.
 */
package app.debug;

import android.app.Activity;
import android.view.View;

import com.obraren.sceneadsdk.debug.FeedTestDialogActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final FeedTestDialogActivity activity;

    public FinishClickListener(FeedTestDialogActivity feedTestDialogActivity) {
        this.activity = feedTestDialogActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity feedTestDialogActivity = this.activity;
        int i = FeedTestDialogActivity.c;
        feedTestDialogActivity.finish();
    }
}
