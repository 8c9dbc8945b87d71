/*
 * Turns raw touches on an ObservableWebView into click callbacks. A small state machine follows a
 * gesture from down through moves to up, and on up it calls the web view's clickListener unless
 * the gesture was a scroll of more than five moves. Events are never consumed, so the web view
 * still handles them itself.
 */
package app.ads.view;

import android.view.MotionEvent;
import android.view.View;

import com.obraren.sceneadsdk.adcore.ad.view.ObservableWebView;

public class WebViewTouchListener implements View.OnTouchListener{

    public final ObservableWebView webView;

    //空闲状态
    private static final int STATE_IDLE = 0;
    //按下状态
    private static final int STATE_DOWN = 1;
    //滑动状态
    private static final int STATE_SCROLL = 2;
    //其他状态
    private static final int STATE_OTHER = 3;

    //滑动中次数
    public int moveCount;

    /**
     * 状态
     */
    public int state;

    public WebViewTouchListener(ObservableWebView webView) {
        this.webView = webView;
        state = STATE_IDLE;
        moveCount = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final ObservableWebView observableWebView = webView;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moveCount = 0;
                if (state == STATE_IDLE) {
                    state = STATE_DOWN;
                } else {
                    state = STATE_OTHER;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveCount++;
                // Moves count as a scroll only if the gesture began with a clean down; after any
                // other action they leave the state as other.
                if (state == STATE_DOWN || state == STATE_SCROLL) {
                    state = STATE_SCROLL;
                } else {
                    state = STATE_OTHER;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Example: down, six moves, up leaves the state at scroll with moveCount 6, so
                // there is no click. Down, three moves, up does click, as does any gesture left in
                // the other state.
                if (state == STATE_SCROLL && moveCount > 5) {
                    state = STATE_IDLE;
                } else {
                    state = STATE_IDLE;
                    if (observableWebView.clickListener != null)
                        observableWebView.clickListener.onClick(observableWebView);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                state = STATE_IDLE;
                moveCount = 0;
                break;
            // Pointer actions land here.
            default:
                state = STATE_OTHER;
                break;
        }
        // Returning false leaves the event unconsumed, so the web view's own touch handling still
        // runs.
        return false;
    }
}
