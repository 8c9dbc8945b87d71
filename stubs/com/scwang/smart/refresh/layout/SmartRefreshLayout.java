// Stand-in for SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel, see RefreshLayout): a pull down on content at its top refreshes.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    public OnRefreshListener listener;
    public boolean refreshing;
    public float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        return this;
    }

    /** Refreshes as a pull would; false while a refresh is running. */
    public boolean autoRefresh() {
        if (refreshing) return false;
        refreshing = true;
        if (listener != null) listener.onRefresh(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        refreshing = false;
        return this;
    }

    /** A downward pull of a quarter of the height, while the content can't scroll up, refreshes. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getY();
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && getChildCount() > 0 && !getChildAt(0).canScrollVertically(-1)
                && e.getY() - downY > getHeight() / 4f) {
            autoRefresh();
        }
        return false;
    }
}
