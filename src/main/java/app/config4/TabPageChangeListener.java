/*
 * Sends a click event each time the tabs view's pager selects a page, tagged with that tab's id
 * and action 1; scroll callbacks are ignored.
 */
package app.config4;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.cmcm.cmgame.GameTabsClassifyView;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabInfo;

import java.util.List;

import app.report.ClickEventReporter;
import app.report.EventReporter;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    public final GameTabsClassifyView tabsView;

    public TabPageChangeListener(final GameTabsClassifyView view) {
        this.tabsView = view;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        // No event is sent while the view's tab list is null. The page position indexes the list
        // directly, so the list must have an entry for every page.
        List<CmGameClassifyTabInfo> tabs = this.tabsView.e;
        if (tabs != null) {
            CmGameClassifyTabInfo tabInfo = tabs.get(position);
            EventReporter reporter = new ClickEventReporter();
            String id = tabInfo.getId();
            Log.d("gamemoneysdk_game_main", "tab=" + id + ", action=1");
            reporter.addParam("tab", id);
            // The action goes straight into the params map as the string "1", while the tab id
            // goes through addParam.
            reporter.params.put("action", String.valueOf(1));
            reporter.report();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
