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

    /**
     * Does nothing without a webView or for a null entry. The index must be in range of
     * getButtons(). The button's script runs as a javascript: URL.
     */
    public void onButtonClick(int index) {
        if (webView != null) {
            if (buttons.getButtons().get(index) == null) return;

            ActionBarButtonBean button = (ActionBarButtonBean) buttons.getButtons().get(index);
            WebNavigator.loadUrl(webView, "javascript:" + button.getJavascript());
            // In more mode, the first child's red point is hidden only when the list reports no
            // red point left.
            if (buttons.isMoreType()) {
                if (!buttons.hasRedpoint()) {
                    container.getChildAt(0).findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                }
            }
        }

    }
}
