/*
 * A popup menu of action-bar buttons. The constructor sizes the window and inflates an empty
 * container. setButtons fills that container with one row per button. When a row is tapped, its
 * ActionBarItemClickListener reads actionBarButtons and callback back from this window. setButtons
 * must run before any row can be tapped. dismiss and showAsDropDown print the exceptions the
 * platform throws and carry on.
 */
package ad.internal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.web.actionbarbutton.data.ActionBarButtonBean;

import java.util.List;

public class ActionBarPopupWindow extends PopupWindow {

    public final Context context;
    /**
     * 按钮数据源
     */
    public List<ActionBarButtonBean> actionBarButtons;
    /**
     * Every row shares these params: the full width of the container and a fixed item height taken
     * from resources.
     */
    public ViewGroup.LayoutParams layoutParams;
    public ViewGroup contentView;

    public ActionBarCallback callback;

    public ActionBarPopupWindow(Context context) {
        // The width comes from a dimension resource, and the height wraps the rows.
        super(context.getResources().getDimensionPixelOffset(R.dimen.scenesdk_pop_setting_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        // Being focusable lets the popup take key events, such as back, while it shows.
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        Resources res = context.getResources();
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, res.getDimensionPixelOffset(R.dimen.scenesdk_pop_setting_item_height));
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.scenesdk_web_view_action_bar_setting_layout, null);
        setContentView(contentView);
    }

    /**
     * 关闭时忽略异常
     */
    /** One row a button: its title, red point, and a click that runs it. */
    public void setButtons(List<ActionBarButtonBean> buttons) {
        actionBarButtons = buttons;
        // Clearing first means a second call to setButtons replaces the rows instead of appending
        // to them.
        contentView.removeAllViews();
        for (int i = 0; i < buttons.size(); i++) {
            View item = itemView(context, contentView, buttons.get(i).getTitle(), buttons.get(i).hasRedPoint());
            // The tag i is the index the click listener uses to look the button up in
            // actionBarButtons. The list must therefore keep this order until setButtons runs
            // again.
            item.setTag(i);
            item.setOnClickListener(new ActionBarItemClickListener(this));
            contentView.addView(item, layoutParams);
        }
    }

    /** A button's view: its title with a red point while it has one. */
    public static View itemView(Context context, ViewGroup parent, String title, boolean redpoint) {
        View item = LayoutInflater.from(context).inflate(R.layout.scenesdk_web_view_action_bar_item, parent, false);
        ((TextView) item.findViewById(R.id.title)).setText(title);
        // INVISIBLE rather than GONE keeps the red point's space in the layout.
        item.findViewById(R.id.redpoint).setVisibility(redpoint ? View.VISIBLE : View.INVISIBLE);
        return item;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示时忽略异常
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        try {
            super.showAsDropDown(anchor, xoff, yoff);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
