package pelvador.com.vss.module.rtc;

import android.content.Context;

import com.pelvador.business_interactive.InterActive;

import pelvador.com.vss.module.room.VssRoomManger;

/**
 * A viewer's part in the interaction of the current VSS room: asking to join in (hand raise),
 * answering the host's invitation, and the real-time room once joined.
 */
public class VssRtcManger {
    private static InterActive sInterActive;

    public static void apply(VssRoomManger.ResultCallback<String> callback) {
        VssRoomManger.call(VssRoomManger.getApi().apply(VssRoomManger.roomForm().build()), callback);
    }

    public static void cancelApply(VssRoomManger.ResultCallback<String> callback) {
        VssRoomManger.call(VssRoomManger.getApi().cancelApply(VssRoomManger.roomForm().build()), callback);
    }

    public static void agreeInvite(VssRoomManger.ResultCallback<String> callback) {
        VssRoomManger.call(VssRoomManger.getApi().agreeInvite(VssRoomManger.roomForm().build()), callback);
    }

    public static void rejectInvite(VssRoomManger.ResultCallback<String> callback) {
        VssRoomManger.call(VssRoomManger.getApi().rejectInvite(VssRoomManger.roomForm().build()), callback);
    }

    /** Enters the room's real-time room with the room token; the caller sets the local view. */
    public static InterActive enterRoom(Context context, String userAttribute, InterActive.RoomCallback callback) {
        leaveRoom();
        sInterActive = new InterActive(context, callback);
        sInterActive.enterRoom(VssRoomManger.getToken(), userAttribute);
        return sInterActive;
    }

    public static void leaveRoom() {
        if (sInterActive != null) {
            sInterActive.unpublish();
            sInterActive.leaveRoom();
            sInterActive.destory();
            sInterActive = null;
        }
    }
}
