/*
 * Connecting, subscribing, publishing, unpublishing and leaving are each queued on the main
 * looper, so delegate callbacks arrive after the call returns and in call order. setRoomDeleagte
 * must come first, because the queued work calls the delegate directly. dispose drops work still
 * queued, so a leave() just before it reports nothing.
 */
package com.pelvador.vhallrtc.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelvador.framework.PelvadorSDK;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the live SDK's real-time room (see com.pelvador.framework.PelvadorSDK for why).
 * There is no media service, peer connection or device here: a room connects only while the SDK
 * is enabled, holds no remote streams, and reports publishing and leaving to its delegate on the
 * main thread.
 */
public class Room {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RoomDelegate mDelegate;
    private Stream mPublished;
    private boolean mConnected;

    public Room(Context context, String attributes, boolean softEchoCanceller) {
    }

    public void setRoomDeleagte(RoomDelegate delegate) {
        mDelegate = delegate;
    }

    /** No peer connection factory exists here. */
    public Object getPeerConnectionFactory() {
        return null;
    }

    public void connectWithEncodedToken(String token, String userAttributes) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!PelvadorSDK.getInstance().isEnable()) {
                    mDelegate.onDidError(Room.this, VHRoomErrorStatus.VHRoomErrorAuthentication, "SDK not enabled");
                    return;
                }
                mConnected = true;
                mDelegate.onDidChangeStatus(Room.this, VHRoomStatus.VHRoomStatusConnected);
                mDelegate.onDidConnect(Room.this, new JSONObject());
            }
        });
    }

    public List<Stream> getRemoteStreams() {
        return new ArrayList<>();
    }

    public void subscribe(final Stream stream) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mDelegate.onDidSubscribeStream(Room.this, stream);
            }
        });
    }

    public void publish(final Stream stream) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mConnected) {
                    mPublished = stream;
                    mDelegate.onDidPublishStream(Room.this, stream);
                }
            }
        });
    }

    public void unpublish() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPublished != null) {
                    Stream stream = mPublished;
                    mPublished = null;
                    mDelegate.onDidUnPublishStream(Room.this, stream);
                }
            }
        });
    }

    public void leave() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mConnected) {
                    mConnected = false;
                    mPublished = null;
                    mDelegate.onDidChangeStatus(Room.this, VHRoomStatus.VHRoomStatusDisconnected);
                }
            }
        });
    }

    public void dispose() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public enum VHRoomStatus {
        VHRoomStatusConnected,
        VHRoomStatusDisconnected
    }

    public enum VHRoomErrorStatus {
        VHRoomErrorAuthentication
    }

    public interface RoomDelegate {
        void onDidConnect(Room room, JSONObject roomInfo);

        void onDidError(Room room, VHRoomErrorStatus error, String errorMessage);

        void onDidPublishStream(Room room, Stream stream);

        void onDidUnPublishStream(Room room, Stream stream);

        void onDidSubscribeStream(Room room, Stream stream);

        void onDidUnSubscribeStream(Room room, Stream stream);

        void onDidChangeStatus(Room room, VHRoomStatus status);

        void onDidRemoveStream(Room room, Stream stream);

        void onDidUpdateOfStream(Stream stream, JSONObject msg);

        void onStreamMixed(JSONObject streamInfo);

        void onDidAddStream(Room room, Stream stream);

        void onReconnect(int count, int state);
    }
}
