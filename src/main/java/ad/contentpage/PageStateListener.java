/*
 * Implements the content page's page listener, receiving resume, pause and leave events for each
 * content item; each handler body does nothing.
 */
package ad.contentpage;

import com.kwad.sdk.api.KsContentPage;

/**
 * 详情页状态监听
 */
public class PageStateListener implements KsContentPage.PageListener {

    @Override
    public void onPageResume(KsContentPage.ContentItem contentItem) {

    }

    @Override
    public void onPagePause(KsContentPage.ContentItem contentItem) {

    }

    @Override
    public void onPageLeave(KsContentPage.ContentItem contentItem) {

    }

}
