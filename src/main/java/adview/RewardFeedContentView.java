package adview;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;

/**
 * 激励信息流广告页：大图、图标、标题、描述和按钮
 */
public class RewardFeedContentView extends AdContentView {
    public final ImageView imageView, iconView;
    public final TextView titleView, descView, buttonView, bottomTitleView, bottomDescView;

    public RewardFeedContentView(AdHost host) {
        super(host, LayoutInflater.from(host.getContext()).inflate(R.layout.scenesdk_reward_feed_content, null));
        imageView = rootView.findViewById(R.id.feed_image);
        iconView = rootView.findViewById(R.id.feed_icon);
        titleView = rootView.findViewById(R.id.feed_title);
        descView = rootView.findViewById(R.id.feed_desc);
        buttonView = rootView.findViewById(R.id.feed_btn);
        bottomTitleView = rootView.findViewById(R.id.feed_bottom_title);
        bottomDescView = rootView.findViewById(R.id.feed_bottom_desc);
        countdownView = rootView.findViewById(R.id.countdown_tv);
        closeView = rootView.findViewById(R.id.tv_close);
    }
}
