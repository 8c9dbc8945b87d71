// Stand-in for com.kwad.sdk.contentalliance.detail.BaseDetailPresenter (Kuaishou ad SDK's detail-page presenter, no registry serves it).
// A presenter over a root view, created once and then bound to a page's context.
package com.kwad.sdk.contentalliance.detail;

import android.view.View;

import com.kwad.sdk.api.core.fragment.KsFragment;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.live.slide.detail.kwai.LivePlayModule;

public class BaseDetailPresenter {
    /** What a detail page's presenters share. */
    public static class DetailContext {
        public AdTemplate adTemplate;
        public KsFragment fragment;
        public LivePlayModule livePlayModule;
        public PageParams pageParams = new PageParams();
    }

    public static class PageParams {
        public EcBtnClickListener ecBtnClickListener;
        public Object goodsPanelParams;
    }

    /** The host app's shopping-button listener. */
    public interface EcBtnClickListener {
        void onGoShoppingBtnClick(String liveStreamId);
    }

    public View rootView;
    public DetailContext detailContext;

    public void onCreate() {
    }

    public void onBind() {
    }

    public void onUnbind() {
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }
}
