package com.kwad.sdk.live.slide.detail.kwai;

import static app.longconnection.LongConnectionClientTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.livestream.message.nano.LiveExtraMessages;
import com.kuaishou.livestream.message.nano.LiveShopMessages;
import com.kuaishou.livestream.message.nano.LiveStreamMessages;
import com.kuaishou.merchant.message.nano.LiveRoomSignalMessage;
import com.kwad.sdk.R;
import com.kwad.sdk.api.core.fragment.KsFragment;
import com.kwad.sdk.contentalliance.detail.BaseDetailPresenter;
import com.kwad.sdk.contentalliance.home.HomeParams;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.live.ec.EcLiveGoodsPanel;
import com.kwad.sdk.live.ec.goods.kwai.LiveGoodsPanelPresenter;
import com.kwad.sdk.live.ec.goods.kwai.LiveLongConnectionPresenter;
import com.kwad.sdk.live.mode.LiveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.chat.ChatEvents;
import app.connection.Connection;
import live.LiveSlideStateImpl;
import server.LiveRoomRoutes;
import server.LiveSocketServer;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LivePlayModuleTest {
    private final List<String> events = new ArrayList<>();
    private final List<String> items = new ArrayList<>();
    private final LiveLongConnectionPresenter.ItemChangeListener itemsHeard = new LiveLongConnectionPresenter.ItemChangeListener() {
        @Override
        public void onItemUpdated(LiveRoomSignalMessage.ItemInfo itemInfo) {
            items.add("item " + itemInfo.title);
        }

        @Override
        public void onItemRemoved(LiveRoomSignalMessage.ItemInfo itemInfo) {
            items.add("removed");
        }
    };
    private Activity activity;
    private TextureView texture;
    private AdTemplate template;
    private KsFragment fragment;

    /** The room's signal presenter, bound, with its items heard. */
    private LiveLongConnectionPresenter boundSignals(LivePlayModule module) {
        BaseDetailPresenter.DetailContext context = new BaseDetailPresenter.DetailContext();
        context.adTemplate = template;
        context.livePlayModule = module;
        LiveLongConnectionPresenter signals = new LiveLongConnectionPresenter();
        signals.detailContext = context;
        signals.onCreate();
        signals.onBind();
        signals.addItemChangeListener(itemsHeard);
        return signals;
    }

    /** Opens a live room with one CDN on a TextureView, against the stand-in server. */
    private LivePlayModule openRoom(String roomId) throws Exception {
        StandInServer.start();
        LiveSocketServer.ackEnterRoom = true;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        texture = new TextureView(activity);
        activity.setContentView(texture);
        template = new AdTemplate();
        template.mLiveInfo = new LiveInfo();
        template.mLiveInfo.liveStreamId = roomId;
        LiveInfo.LiveStreamPlayCDNNode cdn = new LiveInfo.LiveStreamPlayCDNNode();
        cdn.url = "http://cdn.example/" + roomId + ".flv";
        template.mLiveInfo.liveStreamPlayCdnList.add(cdn);
        fragment = new KsFragment(activity);
        return new LivePlayModule(template, fragment, texture, new HomeParams());
    }

    @Test
    public void aLiveRoomPlaysHearsItsGoodsAndStops() throws Exception {
        LivePlayModule module = openRoom("room-1");
        module.addLayoutListener((w, h, fullScreen, top) -> events.add("layout " + fullScreen));
        LiveSlideStateImpl room = (LiveSlideStateImpl) module.getController();

        // shown: the player plays the CDN, the 720x1280 video fills the height, the long connection opens
        module.getPageListener().onPageVisible();
        assertTrue(room.player.player.playing);
        assertEquals(List.of("layout true"), events);
        assertTrue(texture.getLayoutParams().width < texture.getLayoutParams().height);
        assertTrue(await(() -> room.connectionController.controller.connection.isConnected()));

        // hidden and shown again: player and connection pause and resume
        Connection connection = room.connectionController.controller.connection;
        module.getPageListener().onPageInvisible();
        assertFalse(room.player.player.playing || connection.isConnected());
        module.getPageListener().onPageVisible();
        assertTrue(room.player.player.playing);
        assertTrue(await(connection::isConnected));

        // the room's signals: an item recorded (another stream's is dropped) and an item on sale
        View bar = LayoutInflater.from(activity).inflate(R.layout.ksad_live_goods_bar, null);
        BaseDetailPresenter.DetailContext context = new BaseDetailPresenter.DetailContext();
        context.adTemplate = template;
        context.fragment = fragment;
        context.livePlayModule = module;
        LiveLongConnectionPresenter signals = new LiveLongConnectionPresenter();
        LiveGoodsPanelPresenter goods = new LiveGoodsPanelPresenter();
        for (BaseDetailPresenter p : new BaseDetailPresenter[]{signals, goods}) {
            p.rootView = bar;
            p.detailContext = context;
            p.onCreate();
            p.onBind();
        }
        signals.addItemChangeListener(goods);
        signals.addItemChangeListener(itemsHeard);
        signals.setRecordListener(new LiveLongConnectionPresenter.RecordListener() {
            @Override
            public void onRecordStarted(LiveRoomSignalMessage.ItemInfo[] info) {
                events.add("on sale " + info[0].title);
            }

            @Override
            public void onRecordStopped(LiveRoomSignalMessage.ItemInfo[] info) {
                events.add("off sale " + info[0].title);
            }
        });
        LiveRoomRoutes.record("room-1", 2, "i1", "Tea cup");
        LiveRoomRoutes.record("room-2", 2, "i2", "Not here");
        LiveRoomRoutes.sale("room-1", 0, "i1", "Tea cup");
        assertTrue(await(() -> events.contains("on sale Tea cup")));

        // the cart opens the goods panel on the recorded item
        goods.onClick(bar.findViewById(R.id.ksad_live_bottom_open_shop_car));
        EcLiveGoodsPanel panel = bar.findViewById(R.id.ksad_live_goods_panel);
        assertEquals("Tea cup", panel.item.title);
        // a live chat clears the item and records are ignored until it ends
        LiveSocketServer.broadcast(732, new LiveStreamMessages.SCLiveChatReady());
        assertTrue(await(() -> panel.item == null));
        LiveRoomRoutes.record("room-1", 2, "i2", "Hat");
        LiveSocketServer.broadcast(733, new LiveStreamMessages.SCLiveChatEnded());
        LiveRoomRoutes.record("room-1", 2, "i3", "Lamp");
        assertTrue(await(() -> panel.item != null));
        assertEquals("Lamp", panel.item.title);
        LiveRoomRoutes.record("room-1", 3, "i3", "Lamp");
        assertTrue(await(() -> panel.item == null));
        assertEquals(List.of("item Tea cup", "removed", "item Lamp", "removed"), items);

        // destroyed: the stop-live request reaches the server, the connection is let go
        goods.onUnbind();
        signals.onUnbind();
        module.destroy();
        assertTrue(await(() -> LiveRoomRoutes.stopped.contains("room-1")));
        assertFalse(room.connectionEnabled || connection.isConnected());
    }

    @Test
    public void aPresenterBoundAgainHearsAChatOnce() throws Exception {
        LivePlayModule module = openRoom("room-5");
        LiveSlideStateImpl room = (LiveSlideStateImpl) module.getController();
        LiveLongConnectionPresenter signals = boundSignals(module);
        signals.onUnbind();
        signals.onBind();

        // the connection's status listeners hear a live chat begin
        for (ChatEvents status : room.connectionController.statusListeners) {
            ((ChatEvents.ChatEventHandler) status).onLiveChatReady(new LiveStreamMessages.SCLiveChatReady());
        }
        assertEquals(List.of("removed"), items);
    }

    @Test
    public void aRecordSignalWithoutItemsIsSkipped() throws Exception {
        LivePlayModule module = openRoom("room-9");
        LiveSlideStateImpl room = (LiveSlideStateImpl) module.getController();
        module.getPageListener().onPageVisible();
        assertTrue(await(() -> room.connectionController.controller.connection.isConnected()));

        LiveLongConnectionPresenter signals = boundSignals(module);

        LiveRoomSignalMessage.LiveItemChangeSignal noItems = new LiveRoomSignalMessage.LiveItemChangeSignal();
        noItems.changeType = 2;
        LiveShopMessages.SCLiveShopState state = new LiveShopMessages.SCLiveShopState();
        state.state = new LiveExtraMessages.LiveCommonAbstractSignal();
        state.state.liveStreamId = "room-9";
        state.state.payloadType = "liveItemStartRecord";
        state.state.payload = MessageNano.toByteArray(noItems);
        LiveSocketServer.broadcast(362, state);
        LiveRoomRoutes.record("room-9", 2, "i1", "Tea cup");
        assertTrue(await(() -> !items.isEmpty()));
        assertEquals(List.of("item Tea cup"), items);

        signals.onUnbind();
        module.destroy();
        assertTrue(await(() -> LiveRoomRoutes.stopped.contains("room-9")));
    }
}
