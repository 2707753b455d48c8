/*
 * Drives playback of a VSS room's recording. The room is entered in playback mode, and once that
 * succeeds the live's chat list is loaded into the chat view; later chat frames from the room are
 * added too. Both pass the param filter list. showProgress and seekTo keep the room's document ops
 * at the player's position.
 */
package com.pelvador.uilibs.watch;

import com.pelvador.business.Watch;
import com.pelvador.ims.VHIM;
import com.pelvador.uilibs.Param;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import pelvador.com.vss.data.ResponseChatInfo;
import pelvador.com.vss.data.ResponseRoomInfo;
import pelvador.com.vss.module.room.VssRoomManger;

/**
 * Watching the recording of a live held in a VSS room: the SDK's watch client plays it; the
 * room's documents follow the playback position; the chat of the live is shown (without the
 * messages holding a filtered word) and the discussion goes on in the room.
 */
public class WatchPlaybackPresenterVss extends BaseVssPresenter<WatchContract.PlaybackView> {

    public WatchPlaybackPresenterVss(WatchContract.PlaybackView playbackView, WatchContract.DocumentViewVss documentView,
                                     WatchContract.ChatView chatView, WatchContract.WatchView watchView, Param param) {
        super(playbackView, true, documentView, chatView, watchView, param);
    }

    @Override
    void enterRoom() {
        VssRoomManger.enterRoom(watchView.getActivity(), param.vssRoomId, param.vssToken, true, this, this,
                new ToastResult<ResponseRoomInfo>() {
                    @Override
                    public void onSuccess(ResponseRoomInfo data) {
                        // The chat list is fetched only after entering the room succeeds.
                        loadChatList();
                    }
                });
    }

    private void loadChatList() {
        VssRoomManger.getChatList(new ToastResult<List<ResponseChatInfo>>() {
            @Override
            public void onSuccess(List<ResponseChatInfo> data) {
                for (ResponseChatInfo chat : data) {
                    // A message holding any filter word is skipped: with the filter abc, the text
                    // xabcx is not shown.
                    if (isFiltered(chat.text)) {
                        continue;
                    }
                    Watch.ChatInfo chatInfo = new Watch.ChatInfo();
                    chatInfo.user_id = chat.user_id;
                    // The room's nick name and date-time fill the ChatInfo's user name and time.
                    chatInfo.user_name = chat.nick_name;
                    chatInfo.text = chat.text;
                    chatInfo.time = chat.date_time;
                    chatView.notifyDataChanged(chatInfo);
                }
            }
        });
    }

    private boolean isFiltered(String text) {
        for (String word : param.filters) {
            // A null text matches no word, and an empty filter list filters nothing.
            if (text != null && text.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /** The documents follow the playback position. */
    @Override
    void showProgress() {
        long position = watch.getCurrentPosition();
        videoView.setProgress(position, watch.getDuration());
        // When the room has no document ops, only the video progress is updated.
        if (VssRoomManger.getOps() != null) {
            VssRoomManger.getOps().setTime(position);
        }
    }

    /**
     * Chat from the watch client is ignored; in this mode the room's frames carry it.
     */
    @Override
    public void onChat(Watch.ChatInfo chatInfo) {
    }

    /** The discussion going on in the room. */
    @Override
    public void onMessage(String msg) {
        try {
            JSONObject frame = new JSONObject(msg);
            // Only chat frames are used; custom host frames are ignored during a recording.
            if (VHIM.TYPE_CHAT.equals(frame.optString("service_type"))) {
                Watch.ChatInfo chatInfo = chatOf(frame, new JSONObject(frame.optString("data")));
                if (chatInfo != null && !isFiltered(chatInfo.text)) {
                    chatView.notifyDataChanged(chatInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** No sign-in during a recording. */
    @Override
    public void signIn(String signId) {
    }

    @Override
    public void seekTo(long position) {
        watch.seekTo(position);
        if (VssRoomManger.getOps() != null) {
            VssRoomManger.getOps().seekTo(position);
        }
        // The view gets the player's position after the seek, not the requested one.
        videoView.setProgress(watch.getCurrentPosition(), watch.getDuration());
    }
}
