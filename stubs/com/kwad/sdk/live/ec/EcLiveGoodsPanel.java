// Stand-in for com.kwad.sdk.live.ec.EcLiveGoodsPanel (Kuaishou ad SDK's goods panel, no registry serves it): a panel that shows the item being recorded.
package com.kwad.sdk.live.ec;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.kuaishou.merchant.message.nano.LiveRoomSignalMessage;
import com.kwad.sdk.api.core.fragment.KsFragment;
import com.kwad.sdk.core.response.model.AdTemplate;

public class EcLiveGoodsPanel extends TextView {
    public LiveRoomSignalMessage.ItemInfo item;

    public EcLiveGoodsPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(KsFragment fragment, AdTemplate adTemplate, Object params, LiveRoomSignalMessage.ItemInfo itemInfo, Object livePlayModule) {
        setVisibility(VISIBLE);
        updateItem(itemInfo);
    }

    public void updateItem(LiveRoomSignalMessage.ItemInfo itemInfo) {
        item = itemInfo;
        setText(itemInfo == null ? "" : itemInfo.title);
    }

    public void removeItem(LiveRoomSignalMessage.ItemInfo itemInfo) {
        updateItem(null);
    }
}
