/*
 * Handles a tap on one row of an ActionBarPopupWindow. The row's tag is its index into the popup's
 * button list. The tap clears that button's red point in both the bean and the row, reports the
 * index to the popup's callback when one is set, and closes the popup. Any exception raised inside
 * is swallowed.
 */
package ad.internal;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.web.actionbarbutton.data.ActionBarButtonBean;

import java.util.List;

public class ActionBarItemClickListener implements View.OnClickListener {

    public final ActionBarPopupWindow popup;

    public ActionBarItemClickListener(ActionBarPopupWindow popupWindow) {
        this.popup = popupWindow;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        try {
            int position = (int) v.getTag();
            List<ActionBarButtonBean> actionBarButtons = popup.actionBarButtons;
            ActionBarButtonBean bean = actionBarButtons.get(position);

            //点击按钮后，清除按钮上的红点
            if (bean.hasRedPoint()) {
                bean.clearRedPoint();
                View redPoint = v.findViewById(R.id.redpoint);
                redPoint.setVisibility(View.INVISIBLE);
            }
            if (popup.callback != null) {
                popup.callback.onButtonClick(position);
            }
            popup.dismiss();
        } catch (Exception e) {
            // 点击处理中的异常直接忽略
        }
        // This call sits outside the try, so the click is tracked even when handling it failed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
