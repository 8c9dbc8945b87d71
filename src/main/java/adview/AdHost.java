package adview;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 承载直客广告页面的 Activity
 */
public interface AdHost {
    Context getContext();

    ViewGroup getRootView();

    /** 关闭广告页 */
    void closeAd();
}
