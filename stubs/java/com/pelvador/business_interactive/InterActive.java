package com.pelvador.business_interactive;

import android.content.Context;

import com.pelvador.vhallrtc.client.Room;
import com.pelvador.vhallrtc.client.Stream;
import com.pelvador.vhallrtc.client.VHRenderView;

/**
 * Stand-in for the live SDK's interactive room (see com.pelvador.framework.PelvadorSDK for why):
 * the room handling of VHILSS opened to callers, with the callback it reports to.
 */
public class InterActive extends VHILSS {

    public InterActive(Context context, RoomCallback callback) {
        super(context, false, callback);
    }

    @Override
    public void enterRoom(String token, String userAttribute) {
        super.enterRoom(token, userAttribute);
    }

    @Override
    public void leaveRoom() {
        super.leaveRoom();
    }

    @Override
    public void destory() {
        super.destory();
    }

    public interface RoomCallback {
        void onDidConnect();

        void onDidError();

        void onDidPublishStream();

        void onDidUnPublishStream();

        void onDidSubscribeStream(Stream stream, VHRenderView remoteView);

        void onDidRoomStatus(Room room, Room.VHRoomStatus status);

        void onDidRemoveStream(Room room, Stream stream);
    }
}
