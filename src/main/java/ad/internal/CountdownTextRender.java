/*
 * Countdown renderer that writes the remaining seconds into the holder's TextView and hides the
 * view once the value falls below zero.
 */
package ad.internal;

import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

/**
 * 负责渲染一个播放进度的ViewHolder
 */

public class CountdownTextRender extends CountdownViewHolder {

    public CountdownTextRender(TextView textView) {
        super(textView);
    }

    @Override
    public void render(int duration) {
        TextView tv = getTextView();
        if (tv != null){
            // For example, 5 shows as "5s".
            tv.setText(String.format("%ds", duration));
        }
        // 小于0时，不再显示
        if (duration < 0){
            // For -1 the text "-1s" is set first and the view is then hidden, so zero still shows
            // "0s".
            ViewUtils.hide(tv);
        }
    }
}
