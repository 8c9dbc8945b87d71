/*
 * Turns each animation frame into progress on the red-packet bar: the growth of the animated value
 * since the last frame is added to the progress stored in the loader's density field. When the bar
 * reaches 100 the animation is cancelled and one add request is posted, with the presenter's
 * submitting flag blocking a second one until RedPacketAddCallback clears it.
 */
package app.redpacket;

import android.animation.ValueAnimator;

import com.android.volley.Request;

import ad.internal.BaoQuErrorCallback;
import ad.internal.BaoQuGameLoader;
import ad.internal.BaoQuGameResponseHandler;
import text.TextBuilder;
import net.lorralin.ApiRequest;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final RedPacketProgressPresenter presenter;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        RedPacketProgressPresenter presenter = this.presenter;
        Object animatedValue = animation.getAnimatedValue();
        float aFloat = (Float) animatedValue;
        // Only the change since the previous frame counts, so the bar keeps what it had before:
        // previous value 10, current 12 and density 40 give m = 42.
        float delta = aFloat - presenter.progress;
        float m = presenter.requestManager.density + delta;
        RedPacketView view = presenter.view;
        if (view != null) {
            view.setProgress(m);
        }
        // Stored on every frame; without it the next frame's delta would add the same growth
        // again.
        presenter.progress = aFloat;
        // A full bar stops the animation and claims one red packet.
        if (m >= 100) {
            // Clamped so an overshoot such as 101.5 is saved as 100.
            m = 100;
            ValueAnimator valueAnimator2 = presenter.animator;
            valueAnimator2.cancel();
            if (!presenter.submitting) {
                presenter.submitting = true;
                BaoQuGameLoader requestManager = presenter.requestManager;
                RedPacketAddCallback callBack = new RedPacketAddCallback(presenter);
                String str = TextBuilder.join(new StringBuilder(), "scenead_activity_service",
                        "/api/ad/baoqu/game/redpacket/add");
                ApiRequest.RequestBuilder requestBuilder = ApiRequest.builder(requestManager.context);
                requestBuilder.url = str;
                requestBuilder.method = Request.Method.POST;
                requestBuilder.successCallback = new BaoQuGameResponseHandler(requestManager, callBack);
                requestBuilder.failureCallback = new BaoQuErrorCallback(callBack);
                ApiRequest apiRequest = requestBuilder.build();
                apiRequest.execute();
            }
        }
        // Written back on every frame, so the loader keeps the progress after this animator stops.
        presenter.requestManager.density = m;
    }

    public ProgressAnimatorListener(RedPacketProgressPresenter presenter) {
        this.presenter = presenter;
    }
}
