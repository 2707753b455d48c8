/*
 * Lets the viewer take part in a live video room. onCreate builds a full-screen local preview with
 * a column of remote tiles on the right and a hang-up button, then enters the room through
 * VssRtcManger. The room calls back on this activity: once connected, the local camera and
 * microphone stream is published under the user's id. Each subscribed remote stream gets a square
 * tile, and a removed stream loses its tile. Closing the activity, by the button or on an error,
 * reaches onDestroy, which leaves the room.
 */
package com.pelvador.uilibs.interactive;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelvador.business.PelvadorSDK;
import com.pelvador.business_interactive.InterActive;
import com.pelvador.vhallrtc.client.Room;
import com.pelvador.vhallrtc.client.Stream;
import com.pelvador.vhallrtc.client.VHRenderView;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduToastUtil;
import pelvador.com.vss.module.rtc.VssRtcManger;

/**
 * Joining in a VSS room's live: the viewer's own camera and microphone are published, the others'
 * streams are shown; hanging up leaves.
 */
public class InteractiveActivity extends Activity implements InterActive.RoomCallback {
    private VHRenderView mLocalView;
    private LinearLayout mRemoteLayout;
    /**
     * Maps each remote stream to its tile so onDidRemoveStream can find and release the right
     * view.
     */
    private final Map<Stream, VHRenderView> mRemoteViews = new HashMap<>();
    private InterActive mInterActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the call runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mLocalView = new VHRenderView(this);
        root.addView(mLocalView, new FrameLayout.LayoutParams(-1, -1));
        mRemoteLayout = new LinearLayout(this);
        mRemoteLayout.setOrientation(LinearLayout.VERTICAL);
        // Wrap-content width, full height, aligned to the end edge: remote tiles stack over the
        // right side of the local preview.
        root.addView(mRemoteLayout, new FrameLayout.LayoutParams(-2, -1, Gravity.END));
        Button hangUp = new Button(this);
        hangUp.setText("下麦");
        hangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(hangUp, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        mInterActive = VssRtcManger.enterRoom(this, "", this);
        // The local view is bound right after entering, ahead of the connect callback that
        // publishes it.
        mInterActive.setLocalView(mLocalView, Stream.PelvadorStreamType.AUDIO_AND_VIDEO, "");
    }

    @Override
    public void onDidConnect() {
        String userId = PelvadorSDK.getUserId();
        // The user id is passed as both arguments.
        mInterActive.publish(userId, userId);
    }

    @Override
    public void onDidError() {
        AeduToastUtil.show("互动连接失败");
        finish();
    }

    @Override
    public void onDidPublishStream() {
    }

    @Override
    public void onDidUnPublishStream() {
    }

    @Override
    public void onDidSubscribeStream(Stream stream, VHRenderView remoteView) {
        mRemoteViews.put(stream, remoteView);
        // Tiles are squares a quarter of the screen width wide, e.g. 270 px on a 1080 px wide
        // screen.
        int size = getResources().getDisplayMetrics().widthPixels / 4;
        mRemoteLayout.addView(remoteView, new LinearLayout.LayoutParams(size, size));
    }

    @Override
    public void onDidRoomStatus(Room room, Room.VHRoomStatus status) {
    }

    @Override
    public void onDidRemoveStream(Room room, Stream stream) {
        // A stream that never got a tile returns null here and is ignored.
        VHRenderView view = mRemoteViews.remove(stream);
        if (view != null) {
            mRemoteLayout.removeView(view);
            view.release();
        }
    }

    @Override
    protected void onDestroy() {
        // Leaves the room however the activity was closed.
        VssRtcManger.leaveRoom();
        super.onDestroy();
    }
}
