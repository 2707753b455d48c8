package com.pelvador.uilibs.watch;

import com.pelvador.business.MessageServer;
import com.pelvador.business.Watch;
import com.pelvador.ims.VHIM;
import com.pelvador.ops.VHOPS;
import com.pelvador.uilibs.BaseView;
import com.pelvador.uilibs.Param;

import org.json.JSONObject;

import pelvador.com.vss.module.room.VssRoomManger;

/**
 * A presenter of a live held in a VSS room: the watch client plays it (by its webinar id) and
 * brings surveys; the room (VssRoomManger) carries the chat, the documents and the host's messages.
 */
abstract class BaseVssPresenter<V extends WatchContract.LiveView> extends BaseClientPresenter<V>
        implements VHIM.OnMessageListener, VHOPS.EventListener {
    final WatchContract.DocumentViewVss documentView;

    @SafeVarargs
    BaseVssPresenter(V videoView, boolean playback, WatchContract.DocumentViewVss documentView, WatchContract.ChatView chatView,
                     WatchContract.WatchView watchView, Param param, BaseView<? super WatchContract.WatchPresenter>... views) {
        super(videoView, playback, chatView, watchView, param, views);
        this.documentView = documentView;
        documentView.setPresenter(this);
    }

    @Override
    String watchId() {
        return param.webinar_id;
    }

    /** In a VSS room the host's messages come through the room; only surveys come here. */
    @Override
    public void onMessage(MessageServer.MsgInfo msgInfo) {
        if (msgInfo.event == MessageServer.EVENT_SURVEY) {
            watchView.showSurvey(msgInfo.survey);
        }
    }

    /** The chat message of a room frame; null for other kinds (images, bans...). */
    static Watch.ChatInfo chatOf(JSONObject frame, JSONObject data) {
        if (!VHIM.TYPE_TEXT.equals(data.optString("type"))) {
            return null;
        }
        Watch.ChatInfo chatInfo = new Watch.ChatInfo();
        chatInfo.user_id = frame.optString("sender_id");
        chatInfo.user_name = chatInfo.user_id;
        chatInfo.text = data.optString("text_content");
        chatInfo.time = frame.optLong("date_time");
        return chatInfo;
    }

    @Override
    public void onChannelStatus(String msg) {
    }

    /** Shows the room's active document, or none once the documents are switched off. */
    @Override
    public void onEvent(String event, String type, String cid) {
        VHOPS ops = VssRoomManger.getOps();
        if (VHOPS.TYPE_SWITCHOFF.equals(type) || ops == null) {
            documentView.showDocument(null);
        } else {
            documentView.showDocument(ops.getActiveView());
        }
    }

    @Override
    public void onError(int code, int subCode, String msg) {
        watchView.showToast(msg);
    }

    @Override
    public void sendChat(String text) {
        VssRoomManger.sendChat(text, new VHIM.Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String error) {
                watchView.showToast(error);
            }
        });
    }

    /** Shows a failed request's message. */
    class ToastResult<T> implements VssRoomManger.ResultCallback<T> {
        @Override
        public void onSuccess(T data) {
        }

        @Override
        public void onError(int code, String msg) {
            watchView.showToast(msg);
        }
    }
}
