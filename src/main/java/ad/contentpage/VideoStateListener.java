/*
 * Implements the content page's video listener, receiving play-completed, play-error, resume and
 * paused events for a content item; each handler body does nothing.
 */
package ad.contentpage;

import com.kwad.sdk.api.KsContentPage;

/**
 * 视频播放状态监听
 */
public class VideoStateListener implements KsContentPage.VideoListener {

    @Override
    public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {

    }

    /**
     * The two int values arrive with the error event and are ignored here.
     */
    @Override
    public void onVideoPlayError(KsContentPage.ContentItem contentItem, int i, int i1) {

    }

    @Override
    public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {

    }

    @Override
    public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {

    }

}
