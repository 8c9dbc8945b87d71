/*
 * Abstract renderer that holds an optional countdown TextView through a weak reference, so the
 * holder does not keep the view alive.
 */
package ad.internal;

import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 支持倒计时器的view holder
 */
public abstract class CountdownViewHolder implements Renderer {

    private WeakReference<TextView> mCountdownTvRef;

    public CountdownViewHolder(TextView countdownTv) {
        if (countdownTv != null) {
            mCountdownTvRef = new WeakReference<>(countdownTv);
        }
    }

    /**
     * Returns null when no view was given or it has been garbage collected, so callers must check.
     */
    public TextView getTextView() {
        return mCountdownTvRef == null ? null : mCountdownTvRef.get();
    }
}
