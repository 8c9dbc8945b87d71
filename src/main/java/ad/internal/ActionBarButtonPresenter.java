/*
 * Renders a web page's action-bar buttons into a LinearLayout and runs each button's JavaScript in
 * a DWebView when it is tapped. show builds the views from an ActionBarButtonList and keeps that
 * list in buttons. Taps reach onButtonClick, either from ActionBarClickListener in the plain
 * layout or from ActionBarPopupWindow through the callback field in the "more" layout. container
 * and webView are public fields set from outside; container must be set before show is called.
 */
package ad.internal;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.web.actionbarbutton.data.ActionBarButtonBean;
import com.obraren.sceneadsdk.adcore.web.actionbarbutton.data.ActionBarButtonList;

import webview.WebNavigator;
import wendu.dsbridge.DWebView;

public class ActionBarButtonPresenter implements ActionBarCallback {

    public Context context;

    public ActionBarPopupWindow popup;
    public ActionBarButtonList buttons;

    public LinearLayout container;

    public DWebView webView;


    public ActionBarButtonPresenter(Context context) {
        this.context = context;
    }

    /** Shows the page's buttons in the bar, each running its script; "more" type puts them in a popup behind one button. */
    public void show(ActionBarButtonList list) {
        // Stored before the emptiness check, so onButtonClick always indexes the most recently
        // shown list, even an empty one.
        buttons = list;
        // Cleared first so repeated calls replace the old buttons instead of stacking them.
        container.removeAllViews();
        if (list == null || list.getButtons() == null || list.getButtons().isEmpty()) return;
        // In this layout the container holds exactly one child, the "more" view; onButtonClick
        // relies on that when it reads child 0.
        if (list.isMoreType()) {
            View more = ActionBarPopupWindow.itemView(context, container, "\u2026", list.hasRedpoint());
            more.setOnClickListener(v -> {
                // A new popup is built on every tap, so it always lists the buttons of the list
                // captured by this lambda.
                popup = new ActionBarPopupWindow(context);
                popup.callback = this;
                popup.setButtons(list.getButtons());
                popup.showAsDropDown(v, 0, 0);
            });
            container.addView(more);
            return;
        }
        // The tag stores the button's index in the list. ActionBarClickListener reads it back and
        // passes it to onButtonClick.
        for (int i = 0; i < list.getButtons().size(); i++) {
            ActionBarButtonBean button = list.getButtons().get(i);
            View item = ActionBarPopupWindow.itemView(context, container, button.getTitle(), button.hasRedPoint());
            item.setTag(i);
            item.setOnClickListener(new ActionBarClickListener(this));
            container.addView(item);
        }
    }

    /**
     * Does nothing until webView is set. The index must be valid for the current list.
     */
    public void onButtonClick(int index) {
        if (webView != null) {
            if (buttons.getButtons().get(index) == null) return;

            ActionBarButtonBean button = buttons.getButtons().get(index);
            // The script is run by loading a "javascript:" URL built from the button's script
            // text.
            WebNavigator.loadUrl(webView, "javascript:" + button.getJavascript());
            // Hides the "more" view's red dot once the list as a whole no longer reports one.
            if (buttons.isMoreType()) {
                if (!buttons.hasRedpoint()) {
                    container.getChildAt(0).findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                }
            }
        }

    }
}
