package ad.internal;

import android.view.View;

/**
 * 定义SplashView的公共提供者
 *
 */
public interface SplashAdProvider {

    /**
     * 获取显示的view
     */
    View getView();

    /**
     * 额外添加一个监听器
     *
     * @param splashEventListener 开屏广告事件监听器
     */
    void setListener(SplashEventListener splashEventListener);

    /**
     * 自定义的SplashAdListener
     */
    interface SplashEventListener {
    }
}
