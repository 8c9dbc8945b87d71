/*
 * Bridges a live room's long connection to the goods UI. onBind takes the connection from the play
 * module's controller and registers a status handler and four signal receivers; onUnbind
 * unregisters them. Shop-state signals that carry record actions for this stream move the current
 * item into the ItemChangeListener callbacks, while on-sale change signals go to the single
 * RecordListener. The liveRecording flag is set by chat-ready events and cleared by chat-ended
 * events, and it suppresses record signals during a live chat. A chat-ready event also tells
 * listeners to remove their item, and a chat end reported by the status handler restores the saved
 * currentItemInfo.
 */
package com.kwad.sdk.live.ec.goods.kwai;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kuaishou.livestream.message.nano.LiveExtraMessages;
import com.kuaishou.livestream.message.nano.LiveShopMessages;
import com.kuaishou.livestream.message.nano.LiveStreamMessages;
import com.kuaishou.livestream.message.nano.SCActionSignal;
import com.kuaishou.merchant.message.nano.LiveRoomSignalMessage;
import com.kwad.sdk.contentalliance.detail.BaseDetailPresenter;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.live.slide.detail.kwai.LivePlayModule;
import app.longconnection.LongConnectionClient;
import app.longconnection.LongConnection;
import app.chat.ChatEvents;
import app.chat.MessageListener;
import app.chat.MessageParser;
import live.LiveSlideState;
import live.LiveSlideStateImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LiveLongConnectionPresenter extends BaseDetailPresenter {
    private LongConnection chatService;
    private MessageListener<LiveShopMessages.SCLiveShopState> shopStateReceiver;
    private MessageListener<SCActionSignal> actionSignalReceiver;
    /**
     * Item from the last start-record signal; a stop signal and onUnbind reset it to null, and it
     * is replayed to listeners when the status handler reports a chat end.
     */
    private LiveRoomSignalMessage.ItemInfo currentItemInfo;
    /**
     * The notify methods iterate this list under the presenter's lock; addItemChangeListener does
     * not take that lock.
     */
    private List<ItemChangeListener> itemChangeListeners = new ArrayList<>();
    private List<SimpleListener> simpleListeners = new ArrayList<>();
    /**
     * Receives only on-sale change signals; it is set through setRecordListener.
     */
    private RecordListener recordListener;
    /**
     * True between a chat-ready event and a chat-ended event; while it is true, the shop-state
     * receiver drops every signal.
     */
    private boolean liveRecording;
    private MessageListener<LiveStreamMessages.SCLiveChatReady> chatReadyReceiver;
    private MessageListener<LiveStreamMessages.SCLiveChatEnded> chatEndedReceiver;
    private ChatEvents.ChatEventHandler chatEventHandler;

    /**
     * Every link in the chain may be null; if any link is null, nothing is registered, chatService
     * stays null and onUnbind then does nothing.
     */
    @Override
    public void onBind() {
        super.onBind();
        LivePlayModule livePlayModule = detailContext.livePlayModule;
        if (livePlayModule != null) {
            LiveSlideState liveSlideState = livePlayModule.getController();
            if (liveSlideState != null) {
                // The controller is cast to LiveSlideStateImpl to reach its connection field, so
                // any other LiveSlideState implementation fails here with a ClassCastException.
                chatService = ((LiveSlideStateImpl) liveSlideState).longConnection;
                if (chatService != null) {
                    registerChatCallbacks();
                    registerChatReadyListeners();
                    registerShopStateListener();
                    registerSaleChangeListener();
                }
            }
        }
    }

    /**
     * Matches the three record payload types; any other payload type makes the shop-state receiver
     * return early.
     */
    private boolean isRecordAction(String action) {
        return "liveItemStartRecord".equals(action) || "liveItemStopRecord".equals(action) || "liveRecordItemInfoChange".equals(action);
    }

    /**
     * Compares this page's live stream id with the signal's; a null id from the signal gives false
     * rather than throwing.
     */
    private boolean isCurrentLiveStream(String id) {
        return AdTemplateHelper.getLiveInfo(detailContext.adTemplate).liveStreamId.equals(id);
    }

    private void registerSaleChangeListener() {
        // Scans every shop action in the signal and handles only those whose payload type is
        // liveOnSaleItemChange.
        actionSignalReceiver = new MessageListener<SCActionSignal>() {
            @Override
            public void onMessage(SCActionSignal notification) {
                Logger.log("LiveLongConnectionPresenter", "receive LiveOnSaleItemChangeSignal message");
                for (LiveShopMessages.LiveShopAction action : notification.shopAction) {
                    MessageParser<LiveRoomSignalMessage.LiveItemChangeSignal> parser = new MessageParser<>(LiveRoomSignalMessage.LiveItemChangeSignal.class);
                    if ("liveOnSaleItemChange".equals(action.action.payloadType)) {
                        try {
                            // A payload that fails to parse is logged and skipped; the remaining
                            // actions in the same signal are still processed.
                            LiveRoomSignalMessage.LiveItemChangeSignal signal = parser.parse(action.action.payload);
                            int changeType = signal.changeType;
                            // Change type 0 reports the whole item array as started and type 1 as
                            // stopped; other values are ignored. recordListener is called without
                            // a null check, so setRecordListener must have been called before such
                            // a signal arrives.
                            switch (changeType) {
                                case 0:
                                    recordListener.onRecordStarted(signal.itemInfo);
                                    Logger.log("LiveLongConnectionPresenter", "live item sale change" + signal.itemInfo.length);
                                    break;
                                case 1:
                                    recordListener.onRecordStopped(signal.itemInfo);
                                    Logger.log("LiveLongConnectionPresenter", "live item off sale");
                                    break;
                            }
                        } catch (InvalidProtocolBufferNanoException e) {
                            Logger.log("LiveLongConnectionPresenter", "parse live item error");
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        // Registers the receiver for signal id 510 with payload class SCActionSignal; onUnbind
        // unregisters it by the receiver reference kept in the field.
        if (chatService != null) {
            ((LongConnectionClient) chatService).registerSignal(510, SCActionSignal.class, actionSignalReceiver);
        }
    }

    private void registerShopStateListener() {
        shopStateReceiver = new MessageListener<LiveShopMessages.SCLiveShopState>() {
            @Override
            public void onMessage(LiveShopMessages.SCLiveShopState notification) {
                Logger.log("LiveLongConnectionPresenter", "receive LiveItemChangeSignal message" + notification.toString());
                LiveExtraMessages.LiveCommonAbstractSignal state = notification.state;
                // record signals are ignored while a live chat is running
                if (liveRecording) {
                    return;
                }
                // Before any parsing, this drops in turn a missing state, a missing payload type,
                // a non-record payload type and a signal for another stream.
                if (state == null) {
                    return;
                }
                String action = state.payloadType;
                if (action == null) {
                    return;
                }
                if (!isRecordAction(action)) {
                    return;
                }
                if (!isCurrentLiveStream(state.liveStreamId)) {
                    return;
                }
                MessageParser<LiveRoomSignalMessage.LiveItemChangeSignal> parser = new MessageParser<>(LiveRoomSignalMessage.LiveItemChangeSignal.class);
                try {
                    LiveRoomSignalMessage.LiveItemChangeSignal signal = parser.parse(state.payload);
                    // Only the first item of the array is used; a null or empty array is dropped.
                    if (signal.itemInfo == null || signal.itemInfo.length == 0) {
                        return;
                    }
                    LiveRoomSignalMessage.ItemInfo info = signal.itemInfo[0];
                    int changeType = signal.changeType;
                    // Type 2 saves and broadcasts the item; type 3 clears the saved item and
                    // broadcasts the removal of the signalled one. Example: a start for item A
                    // followed by a stop for item A leaves currentItemInfo null, and each listener
                    // sees onItemUpdated(A) and then onItemRemoved(A). Other types fall through
                    // with no effect.
                    switch (changeType) {
                        case 2:
                            currentItemInfo = info;
                            notifyItemUpdated(info);
                            Logger.log("LiveLongConnectionPresenter", "live item start record" + info.itemId + "  " + info.title);
                            return;
                        case 3:
                            currentItemInfo = null;
                            notifyItemRemoved(info);
                            Logger.log("LiveLongConnectionPresenter", "live item stop record" + info.itemId);
                            return;
                        default:
                            break;
                    }
                } catch (InvalidProtocolBufferNanoException e) {
                    // A malformed payload is logged and leaves currentItemInfo unchanged.
                    Logger.log("LiveLongConnectionPresenter", "parse live item error");
                    e.printStackTrace();
                }
            }
        };
        // Shop-state signals are registered under id 362, with SCLiveShopState as the payload
        // class.
        if (chatService != null) {
            ((LongConnectionClient) chatService).registerSignal(362, LiveShopMessages.SCLiveShopState.class, shopStateReceiver);
        }
    }

    private void registerChatCallbacks() {
        // Status-level chat events; unlike the chat-ended receiver for signal 733, this ended path
        // also restores the saved item.
        chatEventHandler = new ChatEvents.ChatEventHandler() {
            @Override
            public void onLiveChatReady(LiveStreamMessages.SCLiveChatReady chatReady) {
                liveRecording = true;
                // null asks every listener to remove its item; LiveGoodsPanelPresenter forwards
                // this null to its panel.
                notifyItemRemoved(null);
                Logger.log("LiveLongConnectionPresenter", "onLiveChatReady message" + chatReady.toString());
            }

            @Override
            public void onLiveChatEnded() {
                liveRecording = false;
                // Restores the item saved from the last start-record signal; nothing is sent if
                // that item was stopped or never started.
                if (currentItemInfo != null) {
                    notifyItemUpdated(currentItemInfo);
                }
                Logger.log("LiveLongConnectionPresenter", "onLiveChatEnded message");
            }
        };
        ((LongConnectionClient) chatService).addStatusListener(chatEventHandler);
    }

    private void registerChatReadyListeners() {
        // Has the same effect as onLiveChatReady, but is reached through signal 732 instead of the
        // status handler.
        chatReadyReceiver = new MessageListener<LiveStreamMessages.SCLiveChatReady>() {
            @Override
            public void onMessage(LiveStreamMessages.SCLiveChatReady notification) {
                Logger.log("LiveLongConnectionPresenter", "receive SCLiveChatReady message" + notification.toString());
                liveRecording = true;
                notifyItemRemoved(null);
            }
        };
        ((LongConnectionClient) chatService).registerSignal(732, LiveStreamMessages.SCLiveChatReady.class, chatReadyReceiver);
        // Signal 733 only clears the flag; the item removed at chat start is not restored on this
        // path, only by onLiveChatEnded.
        chatEndedReceiver = new MessageListener<LiveStreamMessages.SCLiveChatEnded>() {
            @Override
            public void onMessage(LiveStreamMessages.SCLiveChatEnded notification) {
                liveRecording = false;
                Logger.log("LiveLongConnectionPresenter", "receive SCAuthorChatEnd message" + notification.toString());
            }
        };
        ((LongConnectionClient) chatService).registerSignal(733, LiveStreamMessages.SCLiveChatEnded.class, chatEndedReceiver);
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setRecordListener(RecordListener listener) {
        recordListener = listener;
    }

    public void addSimpleListener(SimpleListener listener) {
        simpleListeners.add(listener);
    }

    /**
     * Duplicates are not filtered, so a listener added twice is called twice for each event.
     */
    public void addItemChangeListener(ItemChangeListener listener) {
        itemChangeListeners.add(listener);
    }

    /**
     * Synchronized on this presenter, so an update and a removal from different threads reach the
     * listeners one at a time, in whichever order they take the lock.
     */
    private synchronized void notifyItemUpdated(LiveRoomSignalMessage.ItemInfo itemInfo) {
        Iterator<ItemChangeListener> iterator = itemChangeListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onItemUpdated(itemInfo);
        }
    }

    /**
     * Uses the same lock as notifyItemUpdated; itemInfo is null when a chat starts.
     */
    private synchronized void notifyItemRemoved(LiveRoomSignalMessage.ItemInfo itemInfo) {
        Iterator<ItemChangeListener> iterator = itemChangeListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onItemRemoved(itemInfo);
        }
    }

    /**
     * Unregisters all four receivers and the status handler, and forgets the connection and the
     * recorded item. A later bind then registers fresh receivers and replays no old item. This
     * mirrors the non-null check in onBind.
     */
    @Override
    public void onUnbind() {
        super.onUnbind();
        if (chatService != null) {
            ((LongConnectionClient) chatService).unregisterSignal(shopStateReceiver);
            shopStateReceiver = null;
            ((LongConnectionClient) chatService).unregisterSignal(actionSignalReceiver);
            actionSignalReceiver = null;
            ((LongConnectionClient) chatService).unregisterSignal(chatReadyReceiver);
            chatReadyReceiver = null;
            ((LongConnectionClient) chatService).unregisterSignal(chatEndedReceiver);
            chatEndedReceiver = null;
            ((LongConnectionClient) chatService).removeStatusListener(chatEventHandler);
            chatEventHandler = null;
            chatService = null;
            currentItemInfo = null;
            liveRecording = false;
        }
    }

    /**
     * Does nothing beyond the base class; all registration waits for onBind, when the connection
     * can be reached.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Receives the whole item array of an on-sale change signal from the connection's callback.
     */
    public interface RecordListener {
        void onRecordStarted(LiveRoomSignalMessage.ItemInfo[] info);

        void onRecordStopped(LiveRoomSignalMessage.ItemInfo[] info);
    }

    public interface SimpleListener {
    }

    /**
     * Fed by shop-state record signals and chat events; onItemRemoved can receive null.
     */
    public interface ItemChangeListener {
        void onItemUpdated(LiveRoomSignalMessage.ItemInfo itemInfo);

        void onItemRemoved(LiveRoomSignalMessage.ItemInfo itemInfo);
    }
}
