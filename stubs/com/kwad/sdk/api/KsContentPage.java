// Stand-in for Kuaishou's (com.kwad.sdk, no registry serves it) KsContentPage: the content page's listener types.
package com.kwad.sdk.api;

public interface KsContentPage {
    interface ContentItem {
    }

    interface PageListener {
        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    interface VideoListener {
        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayPaused(ContentItem item);
    }
}
