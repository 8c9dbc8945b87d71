// Stand-in for the game SDK's (com.cmcm.cmgame) tab pager of the game center; its tab list is e.
package com.cmcm.cmgame;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabInfo;

import java.util.List;

import app.config4.GameDataManager;
import app.config4.TabPageChangeListener;

public class GameTabsClassifyView extends ViewPager {
    public List<CmGameClassifyTabInfo> e;

    public GameTabsClassifyView(Context context) {
        super(context);
        e = GameDataManager.getGameClassifyTabs();
        addOnPageChangeListener(new TabPageChangeListener(this));
    }
}
